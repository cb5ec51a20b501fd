package com.weldavik.core;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.GregorianCalendar;

public class DeviceInfoHelper {
	private Application application;
	// The key is not kept in the code: it is the setting nalulauncher.pass.key (a system property).
	private static final String PASS_KEY_SETTING = "nalulauncher.pass.key";

	public DeviceInfoHelper(Application application) {
		this.application = application;
	}

	/*
	Return ISO 3166-1 alpha-2 country code for this device
	 */
	public String getDeviceCountry(){
		String country;
		// getLocales exists only from API N; older releases read the single locale field. Index 0
		// is the first locale.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			country = application.getResources().getConfiguration().getLocales().get(0).getCountry();
		} else {
			//noinspection deprecation
			country = application.getResources().getConfiguration().locale.getCountry();
		}
		return country;
	}

	/*
	Return the number of hours from GMT to the timezone of this device
	 */
	public String getDeviceTimezone(){
		GregorianCalendar cal = new GregorianCalendar();
		float milliDiff = cal.getTimeZone().getRawOffset();
		// The raw offset ignores daylight saving. Example: 19,800,000 ms is 5.5 hours, which
		// rounds to "6"; -12,600,000 ms is -3.5, which rounds to "-3".
		return String.valueOf(Math.round(milliDiff/3600000f));
	}

	/*
	Return the device's Android ID
	 */
	public String getDeviceId(){
		return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	public String getPassword() {
		String key = this.getDeviceId();
		String signature = null;
		try {
			signature = key + System.getProperty(PASS_KEY_SETTING);
			byte[] bytesOfSignature = signature.getBytes("UTF-8");
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digestedSignature = md.digest(bytesOfSignature);
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < digestedSignature.length; i++) {
				// ORing with 0x100 forces three hex digits, so substring(1,3) keeps a leading
				// zero. Example: 0x0A gives "10a", which becomes "0a".
				String line = Integer.toHexString(0xFF & digestedSignature[i] | 0x100).substring(1,3);
				hexString.append(line);
			}
			signature = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return signature;
	}

	/*
	Return advertising ID
	 */
	public AdvertisingIdClient.Info getAdvertisingId() throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		// This call blocks while it contacts Google Play services, so it must run off the main
		// thread.
		return AdvertisingIdClient.getAdvertisingIdInfo(application);
	}

	/*
	Return ISO-3166-1 alpha-2 country code
	 */
	public String getCountry(){
		// Unlike getDeviceCountry, this always reads the deprecated locale field, whatever the API
		// level.
		return application.getResources().getConfiguration().locale.getCountry();
	}

	/*
	Returns the screen size. 1st int is width, 2nd is height
	 */
	public int[] getScreenSize(){
		//get display size with !deprecated method
		Display display = ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		Point size = new Point();
		// The reported size is the area available to the app, which can be smaller than the
		// physical screen.
		display.getSize(size);

		return new int[] {size.x, size.y};
	}

}
