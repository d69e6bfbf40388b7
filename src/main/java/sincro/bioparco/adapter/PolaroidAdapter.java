/*
 * Builds thumbnail rows for a mixed array of BeanBase entries, each with a picture and a title.
 * For Animale and Pianta entries, getView first looks for the cached thumbnail under the app's
 * files directory and shows it straight from disk. If the file is absent, it passes the image
 * view, spinner, remote thumbnail and local file name to ImageLoader, which fills the view
 * asynchronously. Other BeanBase subtypes only get their title set. Each row is tagged with its
 * bean.
 */
package sincro.bioparco.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import sincro.bioparco.R;
import sincro.bioparco.data.bean.Animale;
import sincro.bioparco.data.bean.BeanBase;
import sincro.bioparco.data.bean.Pianta;
import sincro.bioparco.util.ImageLoader;

public class PolaroidAdapter extends BaseAdapter{
	private static final String TAG = "PhotoGalleryAdapter";
	 private BeanBase[] photoGallery;
	 private Context context;
	 private LayoutInflater mInflater;
	 private Typeface font;
	
	public PolaroidAdapter(Context context,BeanBase[] photoGallery) {
		this.photoGallery=photoGallery;
		this.context=context;
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        font = Typeface.createFromAsset(context.getAssets(),"trebuc.ttf" ); 
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.photo, parent,false);
        }
        ImageView ivPhoto=(ImageView)convertView.findViewById(R.id.imagePhoto);
    	ProgressBar pleaseWait = (ProgressBar)convertView.findViewById(R.id.progress);

        // The subtype check decides which getters supply the thumbnail names, because BeanBase is
        // used here only for getTitle.
        if (photoGallery[position] instanceof Animale) {
			Animale a=(Animale)photoGallery[position];
       		// The path is the files directory plus a slash plus getLocalThumbnail; for example, a
       		// directory ending in files and the name a.jpg give files/a.jpg. The same name is
       		// passed to ImageLoader below.
       		File x=new File(context.getFilesDir().getAbsoluteFile()+"/"+a.getLocalThumbnail());
			if(x.exists())
			{
				// A file that is already cached is set directly by URI, with no ImageLoader call
				// and no network access.
				ivPhoto.setImageURI(Uri.parse(x.getAbsolutePath()));
			}else{
        		// ImageLoader gets both the remote thumbnail and the local name, along with the
        		// spinner, so it can show progress while it fetches.
        		ImageLoader.getInstance().setImageAsync(context,ivPhoto,pleaseWait,a.getThumbnail(),a.getLocalThumbnail());
			}        	
		}else if (photoGallery[position] instanceof Pianta) {
			// Same lookup as for Animale, using the plant's own thumbnail fields.
			Pianta p=(Pianta)photoGallery[position];
    		File x=new File(context.getFilesDir().getAbsoluteFile()+"/"+p.getLocalThumbnail());
    		if(x.exists())
    		{
    			ivPhoto.setImageURI(Uri.parse(x.getAbsolutePath()));
    		}else{
        		ImageLoader.getInstance().setImageAsync(context,ivPhoto,pleaseWait,p.getThumbnail(),p.getLocalThumbnail());
    		}
		}
       
        // The title is set for every bean type, including those that skipped both thumbnail
        // branches.
        TextView tvTesto = (TextView)convertView.findViewById(R.id.textPhoto);
        tvTesto.setTypeface(font);
        tvTesto.setText(photoGallery[position].getTitle());
        // The row is tagged with the BeanBase, so a handler must check its subtype before casting.
        convertView.setTag(photoGallery[position]);
        
        return convertView;
	}

	@Override
	public int getCount() {
		return photoGallery.length;
	}

	@Override
	public BeanBase getItem(int position) {
		return photoGallery[position];
	}

	@Override
	public long getItemId(int position) {
		 // Ids are positions, and they change if the array is reordered.
		 return position;
	}

	

}
