/*
 * Loads the game's food and animal data from two XML assets into the database in the background,
 * then hands control back to the splash screen. doInBackground parses the food file first and the
 * animal file second. Each parse walks the pull-parser events and writes one row per cibo or
 * animale element through the DAO classes. onPostExecute then calls startSelectGame. A read or
 * parse error is rethrown unchecked, so the task stops there and the next screen is not started.
 */
package sincro.bioparco.game.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import sincro.bioparco.game.activity.SplashGameActivity;
import sincro.bioparco.game.bean.BeanAnimal;
import sincro.bioparco.game.bean.BeanCibo;
import sincro.bioparco.game.dao.DaoAniFood;
import sincro.bioparco.game.dao.DaoAnimal;
import sincro.bioparco.game.dao.DaoFood;

public class GameDataLoader extends AsyncTask<Void, Void, Void> {
	
	/**
	 * Used for asset and DAO access and, in onPostExecute, cast to SplashGameActivity, so the task
	 * must be created with that activity.
	 */
	private Context context;
	
	private static final String CIBI="cibi";
	private static final String CIBO="cibo";
	/**
	 * Element names expected in the XML; nid holds the numeric id of both foods and animals.
	 */
	private static final String ID="nid";
	private static final String NOME="nome";
	private static final String ANIMALI="animali";
	private static final String ANIMALE="animale";
	private static final String TITOLO="titolo";
	private static final String PUZZLE="puzzle";
	private static final String INFO="info";
	
	public GameDataLoader(Context con)
	{
		this.context=con;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		readFoodFile();
		readAnimalFile();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		((SplashGameActivity)context).startSelectGame();
	}
	
	private void readFoodFile(){
		
		DaoFood dFood=null;
		BeanCibo cibo=null;
		String temp;
		
		try{
			InputStream fis=context.getAssets().open("game_data_cibi.xml");
			try {
			    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			    factory.setNamespaceAware(true);
			    int eventType = XmlPullParser.START_DOCUMENT;

			    XmlPullParser xpp = factory.newPullParser();
			    xpp.setInput(fis, "UTF8");

			    // Ora il parser applica il ciclo per controllare l'output
			    while (eventType != XmlPullParser.END_DOCUMENT) {
			        if (eventType == XmlPullParser.START_DOCUMENT) {
			        	// The DAO is created at document start but opened only when the root cibi
			        	// element is seen, so the inserts rely on that root enclosing every cibo.
			        	dFood=new DaoFood(context);
			        } else if(eventType == XmlPullParser.START_TAG) {
			            String name = xpp.getName();
			            if(name.equals(CIBI))
			            	dFood.open();
			            else if(name.equals(CIBO))
			            {
			            	// Reads the children of one cibo until its end tag. nid creates a new
			            	// bean with the parsed id and nome sets its name, so nid must come
			            	// before nome. After nextText the parser sits on the child's end tag,
			            	// hence the extra next().
			            	xpp.next();
			            	name="";
			            	while(!name.equals(CIBO)){
			            		eventType=xpp.getEventType();
			            		if(eventType==XmlPullParser.START_TAG){
			            			name=xpp.getName();
			            			if(name.equals(ID)){
			            				
			            				temp=xpp.nextText();
			            				cibo=new BeanCibo(Integer.parseInt(temp));
			            			}else if(name.equals(NOME)){
			            				
			            				temp=xpp.nextText();
			            				cibo.setNome(temp);
			            			}
			            			xpp.next();
			            		}else if(eventType==XmlPullParser.END_TAG){
			            			name=xpp.getName();
			            			// The loop stops on </cibo> without moving past it; the next()
			            			// at the bottom of the outer loop steps over it.
			            			if(!name.equals(CIBO))
			            				xpp.next();
			            		}
			            		else xpp.next();
			            	}
			            	// One insert per cibo element. A non-numeric nid throws
			            	// NumberFormatException, which nothing here catches, so the task ends.
			            	dFood.insertFood(cibo);
			            }
			        }
			        xpp.next();
			        eventType=xpp.getEventType();
			    }  //end while
			    dFood.close();

			} catch (XmlPullParserException e) {
			    throw new RuntimeException(e);
			}
			catch(IOException e){
				throw new RuntimeException(e);
			}
			// Closing the stream is best effort: a failure here is ignored because the data has
			// already been read.
			try {
				fis.close();
			} catch (IOException e) {}
		}catch(IOException e){
		    throw new RuntimeException(e);
		}
	}
	
	private void readAnimalFile(){
		
		DaoAnimal dAni=null;
		DaoAniFood dAniFood=null;
		BeanAnimal animal=null;
		String temp;
		
		try{
			InputStream fis=context.getAssets().open("game_data_animal.xml");
			try {
			    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			    factory.setNamespaceAware(true);
			    int eventType = XmlPullParser.START_DOCUMENT;

			    XmlPullParser xpp = factory.newPullParser();
			    xpp.setInput(fis, "UTF8");

			    // Ora il parser applica il ciclo per controllare l'output
			    while (eventType != XmlPullParser.END_DOCUMENT) {
			        if (eventType == XmlPullParser.START_DOCUMENT) {
			        	dAni=new DaoAnimal(context);
			        	dAniFood=new DaoAniFood(context);
			        } else if(eventType == XmlPullParser.START_TAG) {
			            String name = xpp.getName();
			            if(name.equals(ANIMALI))
			            {
			            	dAni.open();
			            }
			            else if(name.equals(ANIMALE))
			            {
			            	// Same child loop as for foods, but an animal also takes titolo, info,
			            	// an integer puzzle value and a nested cibi list; nid must come first
			            	// because it creates the bean the others fill in.
			            	xpp.next();
			            	name="";
			            	while(!name.equals(ANIMALE)){
			            		eventType=xpp.getEventType();
			            		if(eventType==XmlPullParser.START_TAG){
			            			name=xpp.getName();
			            			if(name.equals(ID)){
			            				temp=xpp.nextText();
			            				animal=new BeanAnimal(Integer.parseInt(temp));
			            			}else if(name.equals(NOME)){
			            				temp=xpp.nextText();
			            				animal.setNome(temp);
			            			}
			            			else if(name.equals(TITOLO)){
			            				animal.setTitolo(xpp.nextText());			            				
			            			}
			            			else if(name.equals(PUZZLE)){
			            				animal.setPuzzle(Integer.parseInt(xpp.nextText()));			            				
			            			}
			            			else if(name.equals(INFO)){
			            				animal.setInfo(xpp.nextText());
			            			}
			            			else if(name.equals(CIBI))
			            			{
			            				// Each cibo inside cibi adds its integer text as one of
			            				// the animal's food ids, e.g. cibo elements holding 2 and
			            				// 5 add 2 and 5. The loop exits on </cibi>, and the next()
			            				// below steps past it.
			            				xpp.next();
			            				name="";
			            				while(!name.equals(CIBI))
			            				{
			            					eventType=xpp.getEventType();
			            					if(eventType==XmlPullParser.START_TAG)
			            					{
			            						name=xpp.getName();
			            						if(name.equals(CIBO))
			            						{
			            							temp=xpp.nextText();
			            							animal.addCibo(Integer.parseInt(temp));
			            						}
			            						xpp.next();
			            					}else if(eventType==XmlPullParser.END_TAG){
			            						name=xpp.getName();
			            					}else xpp.next();
			            				}
			            			}
			            			xpp.next();
			            		}else if(eventType==XmlPullParser.END_TAG){
			            			name=xpp.getName();
			            		}
			            		else xpp.next();
			            	}
			            	// The animal row and its food relations are written as soon as the
			            	// element ends, each DAO opened and closed around its one insert.
			            	dAni.open();
			            	dAni.insertAnimal(animal);
			            	dAni.close();
			            	dAniFood.open();
			            	dAniFood.insertRelation(animal);
			            	dAniFood.close();
			            }
			        }
			        xpp.next();
			        eventType=xpp.getEventType();
			    }  //end while
			    dAni.close();
			    dAniFood.close();

			} catch (XmlPullParserException e) {
			    throw new RuntimeException(e);
			}
			catch(IOException e){
				throw new RuntimeException(e);
			}
			try {
				fis.close();
			} catch (IOException e) {}
		}catch(IOException e){
		    throw new RuntimeException(e);
		}
	}
}
