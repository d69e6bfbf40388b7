package sincro.bioparco.game.activity;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;

import sincro.bioparco.R;
import sincro.bioparco.game.dialogfragment.SalvataggioDialog;
import sincro.bioparco.game.dialogfragment.SceltaPennelloDialog;
import sincro.bioparco.game.dialogfragment.SelectImageDialog;
import sincro.bioparco.game.dialogfragment.TavolozzaColoriDialog;
import sincro.bioparco.game.view.ColoraView;

/**
 * Drawing screen. ColoraView holds the bitmap, and this activity turns touches into bitmap
 * coordinates under zoom, switches between pen, eraser and scroll modes, and receives the
 * callbacks from the palette, brush, background and save dialogs.
 */
public class GameDisegnoActivity extends FragmentActivity 
implements ColoraView.DisegnaGesture,
View.OnTouchListener,
View.OnClickListener, TavolozzaColoriDialog.TavolozzaGesture, SceltaPennelloDialog.SceltaPennelloGesture, SelectImageDialog.SelectImageGesture, SalvataggioDialog.SalvataggioManager {
	/**
	 * widjet specifici del layout
	 */
	private ColoraView coloraView;
	private FrameLayout frame;
	private Button zoomPlus;
	private Button zoomMin;
	private Button mano;
	private Button penna;
	private Button gomma;
	private Button colori;
	private Button selectSfondo;
	private Button save;
	/**
	 * tag dei dialog fragment
	 */
	private static final String TAG_TAVOLOZZA_DIALOG="tavolozza dialog",
			TAG_PENNELLO_DIALOG ="pennello dialog",
			TAG_SELECT_IMAGE_DIALOG ="select image",
			TAG_SALVA_DIALOG="save image";
	/**
	 * file relativi alla cartella e all'immagine che si andrà a salvare
	 */
	private File cartella,immagine;
	
	/**
	 * puntio usati per calolare gli spostamenti del frame in caso di zoom
	 */
	private Point firstPoint = new Point();
	private Point secondPoint = new Point();
	/**
	 * valore int che definisce il diametro del pennelo
	 */
	private int trattoDim=3;
	/**
	 * valore che rapresenta il diametro vero del tratto disegnato utilzzato anche per evitare ripetizioni del valore in caso di zoom
	 */
	private int independentTratto;
	/**
	 * valore che indica il colore con cui si andrà a disegnare , di default è nero
	 */
	private int currentColor=Color.BLACK;
	/**
	 * booleano che indica se è possibile scorre oppure no
	 */
	private boolean isScrollMode=false;
	/**
	 * valore per la memorizzazione del colore in caso si passi all'utilizzo della gomma
	 */
	private int savedColor=Color.BLACK;
	/**
	 * booleano indicante l'utilizzo o meno della gomma
	 */
	private boolean isGomma=false;
	/**
	 * valore in cui verra memorizzato lo sfondo relativo
	 */
	private int currentSfondo = R.drawable.colora_giraffa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_colora);
		/**
		 * instanzio i widjet
		 */
		coloraView=(ColoraView) findViewById(R.id.sv_colora);
		frame=(FrameLayout) findViewById(R.id.frame_disegna);
		zoomPlus=(Button) findViewById(R.id.bt_colora_zoom_piu);
		zoomMin=(Button) findViewById(R.id.bt_colora_zoom_meno);
		mano=(Button) findViewById(R.id.bt_colora_mano);
		gomma=(Button) findViewById(R.id.bt_colora_gomma);
		penna=(Button) findViewById(R.id.bt_colora_penna);
		colori=(Button) findViewById(R.id.bt_colora_tratto_color);
		save=(Button) findViewById(R.id.bt_colora_salva);
		selectSfondo=(Button) findViewById(R.id.bt_colora_cambia_immagine);
		//calcolo il valore dello spessore del tratto indipendentemente dalla densità
		independentTratto = SceltaPennelloDialog.pixToDp(GameDisegnoActivity.this, 3);
	}

	@Override
	protected void onResume() {
		// Listeners are assigned on every resume, after onCreate has looked up the views.
		super.onResume();
		//ssegno i listener al frame e ai bottoni
		frame.setOnTouchListener(this);
		zoomPlus.setOnClickListener(this);
		zoomMin.setOnClickListener(this);
		mano.setOnClickListener(this);
		gomma.setOnClickListener(this);
		penna.setOnClickListener(this);
		colori.setOnClickListener(this);
		selectSfondo.setOnClickListener(this);
		save.setOnClickListener(this);
	}
	/*
	 * getter del colore corrente da utilizzare come colore del disegno sul bitmap
	 */
	@Override
	public int getColor() {
		return currentColor;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// The raw action is compared, not the masked one. Second-finger down/up events carry
		// pointer-index bits, so they match none of these cases and are ignored.
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			if(!isScrollMode)
				checkPointToAdd(event);
			else
				checkScroll(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if(!isScrollMode)
				checkLineToAdd(event);
			else
				checkScrollMove(event);
			break;
		// In scroll mode a drag only moves the view, so there is no stroke to persist.
		case MotionEvent.ACTION_UP: //quando si alza il dito dalla view devo aggiornare il path disegnato sul bitmap in modo da farlo persistere
			if(!isScrollMode)
				coloraView.loadFrame();
			break;
		}		
		// Always consumes the event so that MOVE and UP keep arriving for this gesture.
		return true;
	}
	/**
	 * metiodo che permette di salvare il punto che sarà preso come refrimento per la gestione dello spostamento dell'immagine
	 * @param event
	 */
	private void checkScroll(MotionEvent event)
	{
		//controllo che il valore sia maggiore di 1 per esclere certo che siamo in livello di zoom
		if(coloraView.zoomLevel!=1)
		{
			//indice dell'ultimo puntatore attivo
			int index=event.getPointerCount()-1;
			//varibaili intere rappresentati le coordinate x,y dell'evento memorizzato nel primo punto di riferimento 
			int primoX=(int) event.getX(index);
			// Only the reference point is stored here. Scrolling happens on later MOVE events.
			int primoY=(int) event.getY(index);
			//setto le coordinate dle primo punto
			//viene calcolata la proporzione tra lo scal dovuto allo zoom e le vere coordinate
			firstPoint=scalePointToZoom(primoX,primoY);
		}
	}
	/**
	 * metodo che aggiorna i valore relativi alle coordinate dell'immagine
	 * @param event
	 */
	private void checkScrollMove(MotionEvent event)
	{
		//controllo che il valore sia maggiore di 1 per esclere certo che siamo in livello di zoom
		if(coloraView.zoomLevel!=1)
		{
			//indice dell'ultimo puntatore attivo
			int index=event.getPointerCount()-1;
			//coordinate x,y dell'evento memorizzato nel primo punto di riferimento 
			float primoX=event.getX(index);
			float primoY=event.getY(index);
			//setto le coordinate dle primo punto
			//viene calcolata la proporzione tra lo scal dovuto allo zoom e le vere coordinate
			secondPoint=scalePointToZoom(primoX, primoY);
			//vengo aggiornati i valori della frame in proporzione a qunato spostato
			int porporzioneX = firstPoint.x-secondPoint.x;
			// The delta is the previous point minus the current one, so dragging right by 10
			// scaled units lowers xScale by 10.
			int porporzioneY = firstPoint.y-secondPoint.y;
			// Below, xScale is clamped to [0, width] and yScale to [0, height].
			int massimoX=coloraView.width;
			int massimoY=coloraView.height;
			//controllo che non si superno i valore possibili
			if((coloraView.xScale+porporzioneX) >0)
			{
				if((coloraView.xScale+porporzioneX)<=massimoX)
					coloraView.xScale+=porporzioneX;
				else
					coloraView.xScale=massimoX;
			}
			else
				coloraView.xScale=0;

			if(coloraView.yScale+porporzioneY >0)
			{
				if(coloraView.yScale+porporzioneY<=massimoY)
					coloraView.yScale+=porporzioneY;
				else
					coloraView.yScale=massimoY;
			}	
			else
				coloraView.yScale=0;

			//infine azzero la vareiabile che punta all'oggetto af necessità di mantenere il primo punto
			firstPoint=secondPoint;
		}
		//a quel punto redisegno il path senza controllare il path
		coloraView.invalidate();
	}
	/**
	 * metodo che deve essere chiamato una volta sola per disegna il punto del primo evnto sulla scermata
	 * result
	 * @param event
	 */
	private void checkPointToAdd(MotionEvent event)
	{
		//indice dell'ultimo puntatore attivo
		int index=event.getPointerCount()-1;
		//variabili intere rappresentati le coordinate x,y dell'evento memorizzato nel primo punto di riferimento 
		int primoX=(int) event.getX(index);
		// A touch-down draws a single point. Lines are built from later MOVE events.
		int primoY=(int) event.getY(index);
		//prima di tutto setto le coordinate della prima evento attivando
		//un meccanismo che permette di modificare anche in proporzione al livello di zoom utilizzato
		firstPoint=scalePointToZoom(primoX, primoY);
		//in caso sia stato effeturato un cambio di livello di zoom e ci troviamo in un di questi e  necessario calcolare il valorde preciso del punto
		calculateZoomRelativeCoordinate(firstPoint);
		//a questo punto chiamo il metodo che aggiungera il punto al path corrente
		addPointToPath(firstPoint.x, firstPoint.y);
	}
	/**
	 * tale metodo è utilizzato per il disegno di una linea di eventi
	 * @param event
	 */
	private void checkLineToAdd(MotionEvent event)
	{
		//indice dell'ultimo puntatore attivo
		int index=event.getPointerCount()-1;
		//variabili float rappresentati le coordinate x,y dell'evento memorizzato nel primo punto di riferimento 
		float primoX=event.getX(index);
		float primoY=event.getY(index);
		//setto le coordinate dle primo punto
		//viene calcolata la proporzione tra lo scal dovuto allo zoom e le vere coordinate
		secondPoint=scalePointToZoom(primoX, primoY);
		// This order matters. The point is scaled to the zoom window, then shifted by the scroll
		// offset, and only then drawn.
		calculateZoomRelativeCoordinate(secondPoint);
		addPointToPath(secondPoint.x, secondPoint.y);
		//una volta aggiunto il secondo punto al path calcolo
		//l'eventuale presenza di un punto intermedio che colmerebbe la distanza tra
		//il primo e il secondo punto
		calculateIntermediePoint();
		//faccio in modo che il secondo punto diventi il primo punto di riferimento
		//in modo da calcolare la linea che andranno a formare con il prossimo punto calcolato
		firstPoint=secondPoint;
	}
	/**
	 * metodo che ottiene le corrette coordinate del punto evento in caso sia stato eseguito lo zoom
	 * @param p
	 */
	private void calculateZoomRelativeCoordinate(Point p)
	{
		if(coloraView.zoomLevel!=1)
		{
			int defX=p.x;
			int defY=p.y;
			// Adds the offset of the visible window. For example, xScale 300 at zoomLevel 2 adds
			// 300 - 150 = 150. At zoom 1 the point is unchanged.
			defX+=coloraView.xScale - (coloraView.xScale/coloraView.zoomLevel);
			defY+=coloraView.yScale - (coloraView.yScale/coloraView.zoomLevel);
			p.set(defX, defY);
		}
	}
	/**
	 * metodo che si ocupa del controllo della distanza tra il primo e il secondo punto e una vota
	 * calcolato se eccede dallo spessore creera un percorso di punti fino all'ottenimento di tale spessore
	 */
	private void calculateIntermediePoint()
	{
		//punti utilizzati per comprendere che segno debbano avere i valori delle dimensioni che avrà il
		//disegno
		int pFX =0 ;
		int pFY =0;
		/*
		 * controllo delle coordinate per sapere il segno della distanzad a creare tra i punti
		 * dal caclo deriva il segno da inserire nel constrito disegno
		 */
		if(firstPoint.x > secondPoint.x)//socrrimento verso sinistra della penna di disegno
			pFX=-1;	
		else if(firstPoint.x < secondPoint.x) //scorriemto verso destra della penna di disegno
			pFX=1;

		if(firstPoint.y>secondPoint.y)
			pFY =-1;
		else if(firstPoint.y < secondPoint.y)
			pFY=1;
		//calcolo la lunghezza del disegno
		float lineaX = (-(firstPoint.x-secondPoint.x)*pFX);
		// The sign factor makes both lengths non-negative. From (0,0) to (20,8), pFX=1 and pFY=1,
		// so lineaX=20 and lineaY=8.
		float lineaY=(-(firstPoint.y-secondPoint.y)*pFY);;
		/*
		 * controllo che la differenza non sia maggiore del tratto,in caso lo sia
		 * dovro far cisi che parti del disegno avranno altezz o larghezza variabile
		 * in modo da amantenere la forma del diesgno plausibilmente simile a se stessa
		 * la differenza tra i 2 punti non deve essere superiore a uno dei 2 rapporti tra
		 * i tratto e le singole dimensioni della linea di disegno
		 */
		if(lineaX >(independentTratto-1) || lineaY >(independentTratto-1))
		{
			/*
			 * definisco i valori per i quali dovremo incrementare la coordina x e y 
			 * e il numero di volte che si dovra eseguire il ciclo sulla linea
			 * imposto initCoord*Fattore perche i valore parti da 0 e trasla sulla superficie
			 */
			float fattoreX =independentTratto-1;
			float fattoreY =independentTratto-1;
			int quanteX=(int) (lineaX/fattoreX);
			int quanteY=(int) (lineaY/fattoreY);
			/*
			 * nel caso la linea sia piu grande in un asse rispetto al'altro devo fare si di trovare,
			 * l'asse in cui la linea e maggiore e fare si di trovare un rapporto che ridia il thickness
			 */
			if(lineaX>lineaY)
			{
				// The longer axis steps by exactly independentTratto-1, and the shorter axis is
				// scaled so the points stay on the segment. With independentTratto 5 and a gap of
				// (20,8): steps are 4 and 1.6, five steps, giving (4,1.6), (8,3.2), up to (20,8).
				fattoreY=((independentTratto-1)*lineaY)/lineaX;
				quanteX=(int) (lineaX/fattoreX);
			}
			else // se asse grande o uguale rispeto y
			{
				fattoreX=((independentTratto-1)*lineaX)/lineaY;
				quanteY=(int) (lineaY/fattoreY);
			}

			float x = firstPoint.x;
			float  y=firstPoint.y;
			/*
			 * utilizzo l'asse dove farò maggiore numero di incrementi
			 */
			int numeroIncrementi=0;
			// Uses the larger step count so the longer axis reaches the second point.
			numeroIncrementi=quanteX<quanteY ? quanteY :quanteX;
			//ciclo che si fara su quanto aggiungere al path 
			// a quel punto dovro creare n punti dalla firstpoi a seconpoint
			for(int i=0;i<numeroIncrementi;i++)
			{
				x+=pFX*fattoreX;
				y+=pFY*fattoreY;
				// Coordinates accumulate as floats and are truncated only when drawn, so rounding
				// does not build up along the line.
				addPointToPath((int)x, (int)y);
			}
		}
	}
	/**
	 * scelgo se andare ad aggiungere il punta al path o rimuoverlo
	 * @param x
	 * @param y
	 */
	private void addPointToPath(int x,int y)
	{
		// The eraser removes with the same diameter the pen draws with.
		if(!isGomma)
		{
			coloraView.addPoint(x, y, independentTratto);
			//a questo punto chiamo il metodo per aggiungere al path corrente
			//invalido afnche il metodo di ondraw agisca di nuovo
			coloraView.invalidate();
		}
		else
		{
			coloraView.removeFrame(x, y, independentTratto);
			//invalido afnche il metodo di ondraw agisca di nuovo
			coloraView.invalidate();
		}
	}
	/**
	 * metodo che trasforma l'unita di misura peculare del singolo punto rendendola in proporzione alsuo zoom
	 */
	private Point scalePointToZoom(float x,float y)
	{
		if(coloraView.zoomLevel!=1)
		{
			float scalaWidth=(float)coloraView.width/coloraView.zoomLevel;
			float scalaHeight=(float)coloraView.height/coloraView.zoomLevel;
			// Maps a screen coordinate into the visible window, which is the view size divided by
			// zoom. With width 600, zoomLevel 2 and tableRect width 600, x 300 becomes 300*300/600
			// = 150.
			x =(x*scalaWidth)/coloraView.tableRect.width();
			y =(y*scalaHeight)/coloraView.tableRect.height();
		}
		// Truncated to whole pixels.
		return new Point((int)x,(int)y);
	}
	/**
	 * metodi che somo utilizzati per mostrare i dialog
	 */
	private void showColorTable()
	{
		// Any dialog already shown under this tag is removed in the same transaction, so only one
		// copy is ever open. The other show methods below follow the same steps.
		FragmentManager manager=this.getSupportFragmentManager();
		FragmentTransaction ft= manager.beginTransaction();
		Fragment prev= manager.findFragmentByTag(TAG_TAVOLOZZA_DIALOG);
		if(prev!=null)
		{
			ft.remove(prev);
			ft.addToBackStack(null);
		}
		TavolozzaColoriDialog.nuovaIstanza().show(ft,TAG_TAVOLOZZA_DIALOG);
	}
	private void showPennelloDialog()
	{
		FragmentManager manager=this.getSupportFragmentManager();
		FragmentTransaction ft= manager.beginTransaction();
		Fragment prev= manager.findFragmentByTag(TAG_PENNELLO_DIALOG);
		if(prev!=null)
		{
			ft.remove(prev);
			ft.addToBackStack(null);
		}
		// Passes the current size so the dialog opens at the brush size in use.
		SceltaPennelloDialog.nuovaIstanza(trattoDim).show(ft,TAG_PENNELLO_DIALOG);
	}
	private void showSfondiDialog()
	{
		FragmentManager manager=this.getSupportFragmentManager();
		FragmentTransaction ft= manager.beginTransaction();
		Fragment prev= manager.findFragmentByTag(TAG_SELECT_IMAGE_DIALOG);
		if(prev!=null)
		{
			ft.remove(prev);
			ft.addToBackStack(null);
		}
		SelectImageDialog.nuovaIstanza().show(ft,TAG_SELECT_IMAGE_DIALOG);
	}
	private void showSalvaDialog()
	{
		FragmentManager manager=this.getSupportFragmentManager();
		FragmentTransaction ft= manager.beginTransaction();
		Fragment prev= manager.findFragmentByTag(TAG_SALVA_DIALOG);
		if(prev!=null)
		{
			ft.remove(prev);
			ft.addToBackStack(null);
		}
		SalvataggioDialog.nuovaIstanza().show(ft,TAG_SALVA_DIALOG);
	}
	/**
	 * gestione dello stato dei bottoni di zoom e di scroll in base al livello di zoom
	 */
	private void zoomButtonControll()
	{
		//recupera il livello di zoom e determina lo stado relativo a ogni bottone
		int  zoom=coloraView.getZoomLevel();
		// Zoom runs from 1 to 3. Minus works only above 1, plus only below 3, and the hand only
		// while zoomed.
		zoomMin.setEnabled(zoom>1);
		zoomPlus.setEnabled(zoom < 3);
		mano.setEnabled(zoom>1);
		// At zoom 1 there is nothing to scroll, so scroll mode is forced off and touches draw
		// again.
		if(!mano.isEnabled())
		{
			//con la modalita zoom disbilitata passa alla non modalida anche la mano
			isScrollMode=false;
			mano.setSelected(isScrollMode);
			mano.setBackgroundResource(R.drawable.mano_disabled);
		}
		else
			mano.setBackgroundResource(R.drawable.selector_bt_mano);
	}
	@Override
	public void onClick(View bt) 
	{
		switch(bt.getId())
		{
		case R.id.bt_colora_tratto_color:
			//mostro la tavolozza colori
			showColorTable();			
			// Opening the palette makes the eraser button usable again.
			gomma.setEnabled(true);
			break;
		case R.id.bt_colora_penna:
			showPennelloDialog();
			break;
		case R.id.bt_colora_gomma:
			// The colour is saved only on entering eraser mode. A second press would otherwise
			// overwrite savedColor with white.
			if(!isGomma)
			{
				savedColor=currentColor;
				currentColor=Color.WHITE;
				coloraView.setNewColor(currentColor);
			}
			//disgilita la gomma come stato cliccabile
			gomma.setEnabled(false);
			this.isGomma=true;
			break;
		case R.id.bt_colora_cambia_immagine:
			showSfondiDialog();
			break;
		case R.id.bt_colora_zoom_piu:
			coloraView.zoomPlus();
			zoomButtonControll();
			break;
		case R.id.bt_colora_mano:
			// Toggles between drawing and scrolling.
			isScrollMode= !isScrollMode;
			mano.setSelected(isScrollMode);
			break;
		case R.id.bt_colora_zoom_meno:
			coloraView.zoomMin();
			zoomButtonControll();
			break;
		case R.id.bt_colora_salva:
			showSalvaDialog();
			break;
		}
	}
	/*
	 * gestione del dialog della scelta del colore da utilizzare
	 */
	@Override
	public void onColorSelected(int color) 
	{
		// Picking a colour always leaves eraser mode.
		isGomma=false;
		currentColor=color;
		coloraView.setNewColor(currentColor);
	}
	/**
	 * Reloads the current background for the new size and refreshes the zoom button states.
	 */
	@Override
	public void onSizeChanged() 
	{
		//ricarico lo sfondo corrente in funzione delle nuove dimensioni
		coloraView.setCurrentBitmap(currentSfondo);
		//controllare i bottoni per mettere in coodinazione i valori utilizzati per lo scroll
		zoomButtonControll();
	}
	@Override
	public void onPennelloSelected(int trattoDim) 
	{
		this.trattoDim=trattoDim;
		// independentTratto is recomputed with the same conversion used in onCreate, so the drawn
		// diameter follows the chosen size.
		independentTratto = SceltaPennelloDialog.pixToDp(GameDisegnoActivity.this, trattoDim);
	}

	@Override
	public void onImageSelected(int imageId) 
	{
		currentSfondo = imageId;
		coloraView.setCurrentBitmap(imageId);
	}

	@Override
	public void onFileNAmeInserted(String fileName) {
		//Controlli sul file system per vedere se è possibile creare i file
		// e eseguirne il salavataggio tramite saveImageBitmap(file)
		// della ColoraView
		if(createBioParcoFolder() && createImageFile(fileName))
		{
			// Runs only if the folder is available and the name is free. A failed write deletes
			// the file so the name can be used again.
			if(coloraView.saveImageBitmap(immagine))
				Toast.makeText(GameDisegnoActivity.this,"Salvataggio riuscito", Toast.LENGTH_SHORT).show();
			else
			{
				Toast.makeText(GameDisegnoActivity.this,"Salvataggio fallito", Toast.LENGTH_SHORT).show();
				immagine.delete();
			}
		}
	}
	/**
	 * metodo che crea la cartella se non esiste su disco e che ritorn un valore booleano indiccante l'effettivo
	 * salavggiio eseguio o meno
	 * @return
	 */
	private boolean createBioParcoFolder()
	{
		File root=Environment.getExternalStorageDirectory();
		// If the storage root is missing, the user gets a toast and the method returns false. An
		// existing folder counts as success without calling mkdirs.
		boolean toReturn = root.exists();
		if(toReturn)
		{
			cartella = new File(root,"Bioparco");
			if(!cartella.exists())
				toReturn=cartella.mkdirs();
		}
		else
			Toast.makeText(this, "SDcard non montata", Toast.LENGTH_SHORT).show();;
			return toReturn;
	}
	/**
	 * salvataggio id immagine
	 * @param fileName
	 * @return
	 */
	private boolean createImageFile(String fileName)
	{
		boolean toreturn = true;
		// ".jpg" is always appended. An existing file is never overwritten; the user has to pick
		// another name.
		immagine = new File(cartella,fileName + ".jpg");//file dell'immagine da creare
		if(immagine.exists())
		{
			toreturn=false;
			Toast.makeText(this, "Il nome immesso \u00e8 gia presente, cambiare nome e riprovare", Toast.LENGTH_LONG).show();
		}
		return toreturn;
	}	
}
