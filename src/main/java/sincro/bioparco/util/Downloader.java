/*
 * Fetches a remote file into the app's private storage once and hands back its local path as a
 * Uri, reusing the stored copy on later calls with the same file name.
 */
package sincro.bioparco.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Downloader {

	private static final String TAG = "Downloader";

	/**
	 * Opens the connection and returns its body stream, which the caller must close.
	 */
	private static InputStream download(URL myFileUrl)
			throws Exception {

		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
		conn.setDoInput(true);
		conn.connect();
		InputStream is = conn.getInputStream();
		return is;
	}

	public static Uri downloadImageDrawable(String fileUrl,
			String fileName, Context context) {

		URL myFileUrl = null;
		try {
			myFileUrl = new URL(fileUrl);
		} catch (MalformedURLException e1) {
			Log.e(TAG, "URL non valido: " + fileUrl, e1);
		}

		Uri pathImg = null;

		File imageFile = new File(context.getFilesDir().getAbsoluteFile()
				+ "/" + fileName);
		// A file already present under fileName is returned without any network access, so a
		// changed remote image under the same name is not fetched again.
		if (imageFile.exists()) {
			pathImg = Uri.parse(imageFile.getAbsolutePath());
			Log.i(TAG, "prendo l'immagine da file: "+imageFile.getAbsolutePath());
		} else {

			Log.i(TAG, "L'immagine non esiste la scarico");
			try (InputStream is = download(myFileUrl);
				FileOutputStream fos = context.openFileOutput(fileName,
						Context.MODE_PRIVATE)) {
				byte[] buffer = new byte[1024];
				int len = 0;
				// Copies in 1024-byte chunks until read reports the end of the stream.
				while ((len = is.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}
				fos.close();
				File savedFile = new File(context.getFilesDir()
						.getAbsoluteFile() + "/" + fileName);
				pathImg = Uri.parse(savedFile.getAbsolutePath());

			} catch (Exception e) {
				e.printStackTrace();
				// A download cut short leaves no partial file to be taken later for the image.
				context.deleteFile(fileName);
				pathImg = null;
			}
		}
		return pathImg;
	}
}
