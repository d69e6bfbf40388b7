/*
 * Runs a synchronization job on its own thread and exposes its progress through a status code and
 * file counters that another thread can poll. Subclasses implement syncronize and move status from
 * INIT through SERVER, DOWNLOAD and INSERT to COMPLETED, while run turns any failure into ERROR.
 */
package sincro.bioparco.syncronize;

import android.content.Context;

import java.io.IOException;
import java.util.Date;

public abstract class Syncronizer extends Thread {
	private static String TAG = "Syncronizer";
	public static final int ERROR = -1;
	public static final int INIT = 0;
	public static final int SERVER = 1;
	public static final int DOWNLOAD = 2;
	public static final int INSERT = 3;
	public static final int COMPLETED = 4;
	final byte[] buffer = new byte[8192];
	protected boolean stop = false;
	protected long fileLength = 0;
	protected long progressFile = 0;
	protected String language;
	protected Context context;
	protected Date date;
	protected String scriptFile;
	/**
	 * Volatile so that a polling thread sees each stage change without locking.
	 */
	protected volatile int status;
	public Throwable error;
	protected volatile int totCount;
	protected volatile int count;

	/** Create a new task. */
	public Syncronizer(Context context, String language, Date date) {
		this.language = language;
		this.date = date;
		this.context = context;
	}

	@Override
	public void run() {
		try {

			status = (INIT);

			// An IOException sets ERROR but leaves error null, while any other Throwable is kept
			// in error.
			try {
				syncronize();
			} catch (IOException e) {
				e.printStackTrace();
				status = (ERROR);

			}

		} catch (Throwable t) {
			error = t;
			status = ERROR;
		}

	}

	/**
	 * Return the current status.
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Return count files.
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Return total count files.
	 */
	public int getTotCount() {
		return totCount;
	}

	protected abstract void syncronize() throws IOException;

}
