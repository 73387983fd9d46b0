/*
 * Static helpers shared by the promotion code: reading a manifest meta-data value, saving a bitmap
 * as a JPEG in a private app directory, checking whether a package is installed, downloading and
 * decoding an image, copying streams and checking connectivity. Each helper swallows its own
 * failures and reports them as a null or false result rather than throwing, so callers must check
 * the return value. The constants hold the server endpoints and the key strings used with them.
 */
package com.solvonex.app.promotion.lib.backpress;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Util {
	
	/**
	 * Both endpoint constants below are built by appending a path to this base, so changing it
	 * moves both.
	 */
	public static final String  JSON_BASE_URL= "http://promo-server.example/mypromotion/";
	public static final String JSON_ICON_URL = JSON_BASE_URL+"icon/icon_web_services.php";
	public static final String JSON_BACK_FULLPAGE_URL = JSON_BASE_URL+"iconintertial/icon_intertials2.php";
	
	
	/**
	 * DEV_NAME has the same text as the meta-data key that getDeveloperName reads.
	 */
	public static final String DEV_NAME = "dev_name";
	public static final String PACKAGE_NAME = "package_name";
	public static final String ADD_ID = "id";

	public static final String MORE_STATE = "more_state";		
	public static final String FINISH_STATE = "finish_state";	
	public static final String AUTO_LAUNCH_STATE = "auto_launch_state";
	public static final String CALLING_FROM_KEY = "calling_from";
	
	public static final String FULLPAGE_ICON_DB = "fullpage_icon_db";	
	public static final String FULLPAGE_ICON_BACK_COUNT = "fullpage_icon_back_count";
	public static final String FULLPAGE_ICON_COUNT = "fullpage_back_count";
	
	public static final String PROMO_BANNER_TIME_COUNTER = "myBannTimeCounter";
	public static final String PROMO_BANNER_COUNTER = "myBannCounter";
	public static final String PROMO_FULLPAGE_COUNTER = "myInterstitialCounter";
	public static final String PROMO_DB_BANNER = "myBannerAds";
	public static final String PROMO_DB_ICON = "myIconAds";
	public static final String PROMO_ICON_COUNTER = "myIcon";
	public static final String PROMO_ICON_TIME_COUNTER = "myIconTimeCounter";
	public static final String PROMO_DB_FULLPAGE = "myInterstitialAds";
	
	
	
	/**
	 * Returns null if the package lookup fails, or if the manifest has no meta-data block, because
	 * the resulting NullPointerException is caught.
	 */
	public static String getDeveloperName(Context cont) {
		String devName = null;
		try {
			ApplicationInfo ai = cont.getPackageManager().getApplicationInfo(
					cont.getPackageName(),
					PackageManager.GET_META_DATA);
			// Bundle.getString gives null when the key is absent, so a missing entry also yields
			// null.
			devName = ai.metaData.getString("dev_name");

		} catch (PackageManager.NameNotFoundException e) {
		}		
		catch(NullPointerException e){
			
		}
		return devName;
	}

	public static String saveBitmapInAppDir(Context context,Bitmap yourBitmap, String storagePath, String imageName){
		String outImageAbsolutePath = null;
		// Any null argument returns null at once, before anything touches the file system.
		if(context == null || yourBitmap == null || imageName == null|| storagePath == null) return outImageAbsolutePath;
		// getDir already creates the private directory when needed, so mkdirs below only runs if
		// it still does not exist.
		File filepath = context.getDir(storagePath, Context.MODE_PRIVATE);
		if(filepath == null) return outImageAbsolutePath;
		if(!filepath.exists()){
			filepath.mkdirs();
		}
		File fileOut = new File(filepath, imageName);
		try (FileOutputStream fos = new FileOutputStream(fileOut)) {
			// Quality 100 keeps the most detail; JPEG drops any alpha channel. The path is set
			// only after compress and flush finish, so any exception leaves the result null.
			yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			System.gc();
			outImageAbsolutePath = fileOut.getAbsolutePath();
		} catch (Exception e) {
		}
		return outImageAbsolutePath;
	}
	
	/**
	 * Flags 0 ask only whether the package exists: a found ApplicationInfo means true, and
	 * NameNotFoundException means false.
	 */
	public static boolean isPackageInstalled(Context cont, String packagename) {
		boolean status = false;
		try {
			ApplicationInfo info = cont.getPackageManager().getApplicationInfo(
					packagename, 0);
			if (info != null) {
				status = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return status;
	}
	
	 /**
	  * Returns null on an IOException, or when BitmapFactory cannot decode the received bytes.
	  */
	 public static Bitmap downloadBitmapFromURL(String bannerURL){
		 Bitmap outBitmap = null;
		 InputStream inputStream = null;
		try { 
			URL url = new URL(bannerURL); 
			URLConnection connection = url.openConnection();
			connection.connect();
			inputStream = connection.getInputStream(); 
			BufferedInputStream buffInputStream = new BufferedInputStream(inputStream);
			outBitmap = BitmapFactory.decodeStream(buffInputStream); 
			buffInputStream.close(); 
            inputStream.close();             
			
		} catch (IOException e) { 
		} 

	   return outBitmap;
	    }
	 
	 /**
	  * Copies in 2048-byte chunks until read returns -1. Neither stream is flushed or closed here,
	  * so the caller owns both, and any exception ends the copy silently, which can leave partial
	  * output.
	  */
	 public static void CopyStream(InputStream is, OutputStream os)
     {
         final int buffer_size=2048;
         try
         {
             byte[] bytes=new byte[buffer_size];
             for(;;)
             {
               int count=is.read(bytes, 0, buffer_size);
               if(count==-1)
               break;
               os.write(bytes, 0, count);
             }
         }
         catch(Exception ex){}
     }
	 
	 /**
	  * A null context gives false; otherwise the loop returns true as soon as any network reports
	  * itself connected.
	  */
	 public static boolean isNetworkAvailable(Context cont){
		 boolean outcome = false;
		 if(cont != null){
		  
		 ConnectivityManager cm = (ConnectivityManager) cont
		    .getSystemService(Context.CONNECTIVITY_SERVICE);
		  
		 NetworkInfo[] networkInfos = cm.getAllNetworkInfo(); 
		  
		 for (NetworkInfo tempNetworkInfo : networkInfos) { 
		  
		  if (tempNetworkInfo.isConnected()) { 
		    outcome = true; 
		    break; 
		  } 
		 } 
		 } 
		 return outcome;
		}

}
