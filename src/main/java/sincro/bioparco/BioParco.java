/*
 * Holds app-wide state, the current language, through a static instance that activities fetch with
 * getInstance; it also offers a heap logging helper. onCreate fills the language from the device
 * locale, and setLanguage turns any value other than "it" into "it".
 */
package sincro.bioparco;

import android.app.Application;
import android.os.Debug;
import android.util.Log;

import java.text.DecimalFormat;

/**
 * This class permits to mantain the application's state
 */
public class BioParco extends Application {
    private static final String TAG = "BioParco";

	/**
	 * getInstance creates a plain BioParco when this is null; onCreate does not assign itself
	 * here.
	 */
	static BioParco instance;
	
	private String language;
	
	
	@Override
    public void onCreate() {
		BioParco myApp = BioParco.getInstance();
		myApp.setLanguage(getResources().getConfiguration().locale.getLanguage()); 
		super.onCreate();
	}
	
	public static BioParco getInstance() {
		if (instance == null)
			instance = new BioParco();
		return instance;         
	}
	
	public String getLanguage() {
		return language;
	}
	
	
	/**
	 * A null argument throws NullPointerException, since equalsIgnoreCase is called on the stored
	 * value. Example: "en" becomes "it", while "IT" is kept as "IT".
	 */
	public void setLanguage(String language) {
		this.language = language;
		// only Italian is supported
		if (!this.language.equalsIgnoreCase("it")) {
			this.language = "it";
		}
	}
	
	
	/**
	 * Logs native and Java heap sizes in megabytes (bytes divided by 1048576) with exactly two
	 * decimals, then requests garbage collection twice.
	 */
	public static void logHeap(String classname, String prefix) {
		double allocated = Debug.getNativeHeapAllocatedSize()/1048576.0;
		double available = Debug.getNativeHeapSize()/1048576.0;
		double free = Debug.getNativeHeapFreeSize()/1048576.0;
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);

		Log.d(classname, "debug. ==" + prefix + "==\n"
			+"\ndebug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available) + "MB (" + df.format(free) + "MB free) in [" + classname.replaceAll("com.myapp.android.", "") + "]"
			+"\ndebug.memory: allocated: " + df.format(Runtime.getRuntime().totalMemory()/1048576.0) + "MB of " + df.format(Runtime.getRuntime().maxMemory()/1048576.0)+"MB (" + df.format(Runtime.getRuntime().freeMemory()/1048576.0) +"MB free)");
		System.gc();
		System.gc();

	}

}
