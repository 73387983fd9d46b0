/*
 * Maps gallery positions to decoration drawables: position 0 is the eraser, 1 is shuffle, and
 * positions from 2 onward are decorator icons, which getIcon returns and getRandom picks from.
 */
package com.solvonex.apps.photo.decorator.screen;

import com.solvonex.apps.photo.decorator.R;

public class DecoratorResource 
{
	public static int [] ICON_RESOURCE =  {
    									R.drawable.eraser,
									    	R.drawable.shuffle,
									    	R.drawable.decorator_21,
									    	R.drawable.decorator_22,
									    	R.drawable.decorator_23,
									    	R.drawable.decorator_24,
									    	R.drawable.decorator_26,
									    	R.drawable.decorator_27,
									    	R.drawable.decorator_28,
									    	R.drawable.decorator_29,
									    	R.drawable.decorator_30,
									    	
									    	R.drawable.decorator_1, 
									    	R.drawable.decorator_2, 
									    	R.drawable.decorator_3, 
									    	R.drawable.decorator_4, 
									    	R.drawable.decorator_5, 
									    	R.drawable.decorator_6, 
									    	R.drawable.decorator_7, 
									    	R.drawable.decorator_8, 
									    	R.drawable.decorator_9, 
									    	R.drawable.decorator_10,  

									    	R.drawable.decorator_11, 
									    	R.drawable.decorator_12, 
									    	R.drawable.decorator_13, 
									    	R.drawable.decorator_14, 
									    	R.drawable.decorator_15, 
									    	R.drawable.decorator_16, 
									    	R.drawable.decorator_17, 
									    	R.drawable.decorator_18, 
									    	R.drawable.decorator_19, 
									    	R.drawable.decorator_20 
									    	};  
	
	public static final int INVALID_RESOURCE = -1;
	public static final int MIN = 2;
	/**
	 * Highest valid index, fixed when the class loads; with 31 entries it is 30.
	 */
	public static final int MAX = ICON_RESOURCE.length - 1;
	
	public int getIcon (int position)
	{
		// Positions 0 and 1 are tools, not icons, so they and out-of-range positions return
		// INVALID_RESOURCE.
		if (position >= MIN && position < ICON_RESOURCE.length)
			return ICON_RESOURCE[position];
		
		return INVALID_RESOURCE;		
	}	
	
	public int getRandom()
	{
		// MAX - (MIN - 1) is 29, so the index is 2 plus a value from 0 to 28, which covers 2 to 30
		// with each icon equally likely.
		return getIcon(MIN + (int)(Math.random() * ((MAX - (MIN - 1)))));
	}
}
