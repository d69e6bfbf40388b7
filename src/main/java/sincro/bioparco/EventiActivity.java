/*
 * Shows the events stored for the current language and lets the user refresh them with a
 * background sync. loadData reads the events and the last update time from preferences and binds
 * the list. The refresh button deletes the stored events, then starts a SyncronizerEventi and a
 * ProgressManager thread that polls its status once a second. Those polls reach
 * ProgressManagerHandler on the thread that built the activity; it hides the wait overlay and
 * clears the shared syncronizer field, and on completion it saves the update time and reloads the
 * list.
 */
package sincro.bioparco;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import sincro.bioparco.adapter.EventiAdapter;
import sincro.bioparco.data.DBAdapter;
import sincro.bioparco.data.bean.Evento;
import sincro.bioparco.syncronize.Syncronizer;
import sincro.bioparco.syncronize.SyncronizerEventi;

public class EventiActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private static final String TAG = "EventiActivity";
	private BioParco myApp = BioParco.getInstance();
	private RelativeLayout pleaseWait;
	private TextView textAggiorna;
	private ListView listEventi;
	private Evento[] eventArray;
	/**
	 * Shared by the UI thread and the polling thread; volatile so the polling loop sees the null
	 * written by the handler and stops.
	 */
	private volatile Syncronizer syncronizer;
	private ProgressManager progressManager;
	/**
	 * Created during field initialisation, so the implicit no-argument Handler constructor binds
	 * it to the Looper of the thread building the activity, and every status message is handled
	 * there.
	 */
	private ProgressManagerHandler progressManagerHandler = new ProgressManagerHandler(
			this);
	private SimpleDateFormat sdf;
	private SharedPreferences pref;
	private static final String SHARED_PREF_NAME = "BioParcoPreferences";
	/**
	 * Preference key for the last completed update time, stored as text formatted by sdf.
	 */
	private static final String TAG_PREF_DATA = "Tag data";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventi);
		ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
		btnHeader.setOnClickListener(this);
		// Imposto il font
		Typeface font = Typeface.createFromAsset(getAssets(), "trebuc.ttf");
		Typeface fontBold = Typeface.createFromAsset(getAssets(),
				"trebucbd.ttf");
		this.pleaseWait = (RelativeLayout) findViewById(R.id.pleaseWait);
		pleaseWait.setOnClickListener(this);
		TextView textPleaseWait = (TextView) findViewById(R.id.textPleaseWait);
		textPleaseWait.setTypeface(fontBold);

		TextView btnAggiorna = (TextView) findViewById(R.id.buttonAggiorna);
		btnAggiorna.setTypeface(font);
		btnAggiorna.setOnClickListener(this);
		this.textAggiorna = (TextView) findViewById(R.id.textAggiorna);
		this.textAggiorna.setTypeface(font);

		this.pref = getSharedPreferences(SHARED_PREF_NAME, 0);
		// Day-month-year with 24-hour hours:minutes: the format updateEventData saves and loadData
		// shows after the eventiaggiornati text.
		this.sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		// Carico i dati
		loadData();
		// listEventi is only assigned inside loadData, so these calls must come after it.
		listEventi.setTextFilterEnabled(false);
		listEventi.setOnItemClickListener(this);
	}

	/**
	 * Rereads the events from the database and builds a fresh adapter on each call, so calling it
	 * after a sync replaces the list contents. With no saved update time, the eventinonaggiornati
	 * text is shown instead of a date.
	 */
	private void loadData() {
		// Recupero eventi
		String lang = myApp.getLanguage();
		// Eventi
		DBAdapter db = new DBAdapter(this).open(0);
		eventArray = db.getEventi(lang);
		db.close();
		String lastUpdate = pref.getString(TAG_PREF_DATA, null);
		if (lastUpdate == null) {
			this.textAggiorna.setText(R.string.eventinonaggiornati);
		} else {
			this.textAggiorna.setText(getResources().getString(
					R.string.eventiaggiornati)
					+ " " + lastUpdate);
		}
		// Imposto la list
		listEventi = (ListView) findViewById(R.id.listEventi);
		EventiAdapter adapter = new EventiAdapter(this, eventArray);
		listEventi.setAdapter(adapter);
	}

	/**
	 * The wait overlay has a listener but no action; registering it makes the overlay clickable,
	 * so taps on it are used up while a sync runs instead of reaching the views underneath.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.buttonHeader) {
			finish();
		} else if (v.getId() == R.id.buttonAggiorna) {
			syncronizeEvent();
		} else if (v.getId() == R.id.pleaseWait) {
		}
	}

	/**
	 * Polling thread; an interrupt ends it without any message.
	 */
	public class ProgressManager extends Thread {
		public void run() {
			try {
				// Polls once a second while a sync is active. The handler sets syncronizer to null
				// on status 4 or -1, and that ends the loop; each round reads the field once.
				Syncronizer corrente;
				while ((corrente = syncronizer) != null) {
					progressManagerHandler
							.sendMessage(progressManagerHandler
									.obtainMessage(corrente.getStatus()));
					sleep(1000); // intervallo dopo il quale viene manda un
									// messaggio all'handler
				}
				if ((corrente = syncronizer) != null) {
					progressManagerHandler
							.sendMessage(progressManagerHandler
									.obtainMessage(corrente.getStatus()));
				}
			} catch (InterruptedException e) {
			}
		}
	}

	public class ProgressManagerHandler extends Handler {
		private Context context;

		public ProgressManagerHandler(Context context) {
			this.context = context;
		}

		public void handleMessage(Message msg) {
			try {
				// Only COMPLETED and ERROR are acted on, and other statuses leave the overlay
				// visible. On completion the time is saved before loadData runs, so the new date
				// appears in the same refresh. Any Throwable from these UI updates is printed
				// rather than propagated.
				if (msg.what == Syncronizer.COMPLETED) {
					pleaseWait.setVisibility(View.GONE);
					syncronizer = null;
					updateEventData();
					loadData();
				} else if (msg.what == Syncronizer.ERROR) {
					syncronizer = null;
					pleaseWait.setVisibility(View.GONE);
					// Built on the activity context passed at construction; the single button only
					// dismisses the dialog.
					AlertDialog.Builder popUp = new AlertDialog.Builder(context);
					popUp.setMessage(R.string.eventierrore).setCancelable(true)
							.setNeutralButton(R.string.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					popUp.create().show();
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		Intent intent = new Intent(this, CDIPhotoActivity.class);
		intent.putExtra(CDIPhotoActivity.SEZIONE, CDIPhotoActivity.EVENTO);
		// The row view's tag is cast to Evento, so each row from the adapter must carry its event
		// there or the cast fails.
		intent.putExtra(CDIPhotoActivity.OGGETTO, (Evento) view.getTag());
		startActivity(intent);
	}

	/**
	 * The current language's events are deleted before the sync starts, and the list is reloaded
	 * only when the handler receives COMPLETED.
	 */
	private void syncronizeEvent() {
		this.pleaseWait.setVisibility(View.VISIBLE);
		// Cancello l'attuale contenuto della tabella evento
		DBAdapter db = new DBAdapter(this).open(0);
		db.deleteEventi(this.myApp.getLanguage());
		db.close();
		syncronizer = new SyncronizerEventi(this, this.myApp.getLanguage(),
				new Date());
		syncronizer.start();

		// syncronizer is assigned before this thread starts; otherwise its loop would read null
		// and end at once.
		progressManager = new ProgressManager();
		progressManager.start();
	}

	private void updateEventData() {
		String eventData = sdf.format(new Date()).toString();
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(TAG_PREF_DATA, eventData);
		editor.commit();
	}
}
