/*
 * Feeds a list or gallery widget with one centred white TextView per bundled font, each showing
 * the font's display name in that font's own typeface. fonts holds the asset file names and
 * fontTexts the matching labels, and getView loads the typeface from assets through getFont on
 * every call, including for recycled views.
 */
package com.solvonex.apps.photo.decorator.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter
{
    private Context context;
    public static final String [] fonts = {"babybloc.ttf", 		// 0 
    									   "batmfa.ttf", 
										   "brannbollfet.ttf",
									       "caviardreams.ttf",
									       "chinrg.ttf",
									       "ihatcs.ttf",
									       "jester.ttf",
									       "josheoriginal.ttf",
									       "korean_calligraphy.ttf",
									       "simplelife.ttf",
									       "usdeclaration.ttf"  	// 10 
									       };
    
    /**
     * Entry i labels the file at fonts[i], and getView reads both arrays by the same position, so
     * the two arrays must keep the same length and order.
     */
    public static final String [] fontTexts = {"baby blocks", 		// 0 
    									   	  "batman", 
										      "brannbollfet",
									          "caviar dreams",
									          "chinrg",
									          "i hate cs",
									          "jester",
									          "joshe",
									          "korean calligraphy",
									          "simple life",
									          "us declaration"  	// 10 
									       };
  
    public int getCount() 
    {
        return fonts.length;
    }

    public Object getItem(int position) 
    {
        return fonts[position];
    }

    /**
     * Every row reports id 0, so ids can't tell rows apart; getItem returns the font file name
     * instead.
     */
    public long getItemId(int position) 
    {
        return 0;
    }

    
	public View getView(int position, View convertView, ViewGroup parent) 
	{

		TextView textView;
		if (convertView == null) { // if it's not recycled, create a new view
			textView = new TextView(context);
		}
		else {
			textView = (TextView)convertView;
		}

		Typeface tf = getFont(position, context);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(tf);
		textView.setText(fontTexts[position]);
		// The plain float overload takes scaled pixels, so the label follows the user's text size
		// setting.
		textView.setTextSize(20);
		textView.setGravity(Gravity.CENTER);
		
		return textView;
	}

	
	public FontAdapter(Context c) 
	{
        context = c;       
    }


	
	public static Typeface getFont(int position, Context context)
	{
		return Typeface.createFromAsset(context.getAssets(), fonts[position]);
	}
}
