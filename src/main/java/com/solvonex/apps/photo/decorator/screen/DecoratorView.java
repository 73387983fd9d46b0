/*
 * Transparent square overlay, sized to the screen width, on which the user stamps a decoration
 * icon by dragging. Touch moves draw the current icon into an offscreen ARGB bitmap that onDraw
 * copies to the screen, and gallery clicks choose the icon, turn shuffle on, or switch the paint
 * to erasing. Drawing happens only while an icon is decoded, because setIcon enables it through
 * setDrawOnTouchEnabled, which ignores the call while mIcon is null.
 */
package com.solvonex.apps.photo.decorator.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.android.library.graphics.BitmapReader;
import com.solvonex.apps.photo.decorator.EditPhotoScreenActivity;

public class DecoratorView extends View implements AdapterView.OnItemClickListener
{	
	private Bitmap mIcon;
	private Bitmap mBitmap;
	private Canvas mCanvas;  
    private Paint mBitmapPaint;   
    private Paint mIconPaint;
    private DecoratorResource mDecorator;
    
    private int icon = DecoratorResource.INVALID_RESOURCE;
    private boolean drawOnTouchEnabled;
	private int width = 50;
	private int height = 50;
	private boolean mToggle;
	private boolean mShuffle;
	private boolean mShuffler;
    
		
	public DecoratorView(Context context) 
	{
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mIconPaint = new Paint();
        mDecorator = new DecoratorResource();
    }   
	
	public Dialog createSizeDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

		return builder.create();
	}
    
    public int getIcon()
    {
    	return icon;
    }

	public boolean isDrawOnTouchEnabled() 
    {
    	return drawOnTouchEnabled;
    }   


    @Override
    protected void onDraw(Canvas canvas) 
    {
   		canvas.drawColor(Color.TRANSPARENT);
   		canvas. drawBitmap(mBitmap, 0, 0, mBitmapPaint);
    }
    
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
	{
		// Position 0 keeps the current icon but switches its paint to clear mode, so stamps erase;
		// the other positions replace the paint, which drops clear mode.
		if (position == 0)
		{
			setModeClear();
		}
		else if (position == 1)
		{
			mIconPaint = new Paint();
			mShuffle = true;
			setIcon(mDecorator.getRandom());
		}
		else
		{
			mIconPaint = new Paint();
			mShuffle = false;
			setIcon (mDecorator.getIcon(position));
		}
	}  

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
        setMeasuredDimension(EditPhotoScreenActivity.screenWidth, EditPhotoScreenActivity.screenWidth);            
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) 
    {
        super.onSizeChanged(w, h, oldw, oldh);  
        // The offscreen bitmap and canvas are rebuilt at each size change, so earlier stamps are
        // lost.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);        
        mCanvas = new Canvas(mBitmap);
    }  

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
 		boolean handled = true;

 		if (drawOnTouchEnabled == false)
		{
 			// While drawing is on, returning true for every event, ACTION_DOWN included, keeps the
 			// later ACTION_MOVE events coming to this view.
 			handled = super.onTouchEvent(event);
		}
 		else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
        	// Draw on every other move event
        	mToggle = (mToggle) ? false : true;
        	if (mToggle == true)
        	{  
            	// The touch point becomes the icon's top-left corner, not its centre.
            	mCanvas.drawBitmap(mIcon,event.getX(), event.getY(), mIconPaint);
            	invalidate();
            }
        	else if (mShuffle)
        	{
        		// Toggling only on moves that don't draw means that in shuffle mode move 1 draws,
        		// move 2 loads a random icon, move 3 draws, move 4 does nothing, and so on, giving
        		// a new icon every fourth move.
        		mShuffler = (mShuffler) ? false : true;
        		if (mShuffler == true)
        		{
        			setIcon (mDecorator.getRandom());
        		}
        	}
        }
        
        return handled;
    }
    
    public void resetDecoration()
    {
    	// CLEAR mode wipes every pixel of the offscreen bitmap to transparent.
    	mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    	invalidate();
    }   

	public void setDrawOnTouchEnabled(boolean drawOnTouchEnabled)
	{
		if (mIcon != null)
		{
			this.drawOnTouchEnabled = drawOnTouchEnabled;	
		}
	}
	
	public void setIcon(int icon)
	{
		this.icon = icon;
		// Drawing stays off while the old bitmap is recycled and the new one decoded, and remains
		// off when icon is INVALID_RESOURCE, because mIcon is then null.
		drawOnTouchEnabled = false;
		
		if (mIcon != null && mIcon.isRecycled() == false)
		{
			mIcon.recycle();
		}	
		
		mIcon = null;
		
		if (icon != DecoratorResource.INVALID_RESOURCE)
		{
			mIcon = BitmapReader.decodeSampledBitmapFromResource(getResources(), icon, width, height);
		}
		setDrawOnTouchEnabled(true);
	}   
	
	public void setIconSize(int size)
	{
		height = size;
		width = size;
		// Decodes the current icon again at the new size; while no icon is chosen, nothing is
		// loaded.
		setIcon(icon);
	}  
	
	
    public void setModeClear()
    {		
		mIconPaint.setXfermode(null);
		mIconPaint.setAlpha(0xFF);		
		// Under CLEAR the pixels each stamp covers become transparent instead of showing the icon.
		mIconPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }


}
