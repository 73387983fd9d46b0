/*
 * Holds an ordered list of Rectangle objects, lets callers insert, fetch and remove them by index,
 * and draws them onto a Canvas in list order, so later entries paint over earlier ones.
 */
package com.solvonex.apps.photo.decorator.Util;

import android.graphics.Canvas;

import java.util.ArrayList;

public class RectangleList
{
	public ArrayList<Rectangle> list;
	
	RectangleList()
	{
		list = new ArrayList<Rectangle>();
	}
	
	RectangleList(ArrayList<Rectangle> rectangles)
	{
		list = rectangles;
	}
	
	synchronized void addRectangle(Rectangle rect)
	{
		list.add(rect);
	}
	
	void addRectangle(Rectangle rect, int pos)
	{
		list.add(pos, rect);
	}
	
	void draw(Canvas canvas)
	{
		for (Rectangle elem : list)
		{
			elem.drawPath(canvas);
		}
	}
	
	Rectangle getRectangle(int pos)
	{
		if (pos >= 0 && pos < list.size())
		{
			return list.get(pos);
		}
		return null;
	}
	
	Object removeRectangle()
	{
		// Removing from the front makes repeated calls hand back rectangles in insertion order; an
		// empty list gives null.
		return (list.size() > 0) ? list.remove(0) : null;  
	}
	
	Object removeRectangle(int pos)
	{
		return (list.size() > pos) ? list.remove(pos) : null;
	}
}
