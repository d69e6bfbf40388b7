/*
 * Builds a list of Evento objects from an event XML feed using SAX callbacks. startDocument
 * creates the list and text buffer, startElement opens a new Evento on each "event" tag,
 * characters collects text, and endElement copies the trimmed text into the field that matches the
 * closing tag.
 */
package sincro.bioparco.data.xml;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import sincro.bioparco.data.bean.Evento;

public class EventiHandler extends DefaultHandler
{
	private List<Evento> events;
	private Evento currentEvent;
	private StringBuilder builder;
	/**
	 * Stamped onto every Evento created in startElement.
	 */
	private String language=null;

	public EventiHandler(String language) {
		this.language = language;
	}

	public List<Evento> getEvents() { return this.events; }
	/**
	 * Call only after parsing starts, since events stays null until startDocument.
	 */
	public Evento[] getEventsArray() { return (Evento[]) this.events.toArray(new Evento[this.events.size()]); }

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// Text can arrive in several chunks for one element, so it is appended rather than
		// replaced.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException 
			{
		super.endElement(uri, localName, name);
		if (this.currentEvent != null) 
		{
			// Holds all text received since the previous end tag.
			String valore = builder.toString().trim();
			//nid,event_from_date,event_to_date,event_title,event_body
			if (localName.equalsIgnoreCase("nid"))
			{
				// A non-numeric nid throws NumberFormatException, which stops the parse.
				currentEvent.setId(Integer.valueOf(valore));
			} 
			else if (localName.equalsIgnoreCase("event_title")) 
			{
				currentEvent.setTitle(valore);
			}
			else if (localName.equalsIgnoreCase("event_body")) 
			{
				currentEvent.setDescription(valore);
			}
			else if (localName.equalsIgnoreCase("event_from_date")) 
			{
				try
				{
					// The pattern expects day/month/year, then " - ", then 24-hour time. On
					// ParseException the date stays unset and parsing continues.
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
					currentEvent.setDal(sdf.parse(valore));
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}
			else if (localName.equalsIgnoreCase("event_to_date")) 
			{
				try
				{
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
					currentEvent.setAl(sdf.parse(valore));
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}
			else if (localName.equalsIgnoreCase("img_thumbnail")) 
			{
				currentEvent.setThumbnail(valore);
			}
			else if (localName.equalsIgnoreCase("img_gallery")) 
			{
				// Appended rather than set, so repeated img_gallery tags each add one entry.
				currentEvent.addGallery(valore);
			}
			else if (localName.equalsIgnoreCase("event")) 
			{
				// The event joins the list only when its closing tag is reached.
				events.add(currentEvent);
			}
		} 
		// Clears the buffer after every end tag so the next element's text starts empty.
		builder = new StringBuilder();
			}

	@Override
	public void startDocument() throws SAXException 
	{
		super.startDocument();
		events = new ArrayList<Evento>();
		builder = new StringBuilder();
	} 

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException
			{
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase("event")) 
		{	
			currentEvent = new Evento();
			currentEvent.setLanguage(language);
		}
			}
}
