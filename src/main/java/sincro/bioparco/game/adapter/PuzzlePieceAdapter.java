/*
 * Shows puzzle pieces in a list by index. Each Integer in the adapter's list is an index into the
 * PuzzlePiece list passed to setPuzzleList, and getView draws that piece's bitmap. The Integer
 * list sets the row count and order.
 */
package sincro.bioparco.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

import sincro.bioparco.R;
import sincro.bioparco.game.viewbean.PuzzlePiece;

public class PuzzlePieceAdapter extends ArrayAdapter<Integer> {
	
	private LayoutInflater inflater;
	
	private List<PuzzlePiece> puzzleList;
	
	private Context mContex;
	private int mLayoutRiga;
	private List<Integer> mList;

	public PuzzlePieceAdapter(Context context, int layoutRiga,
			List<Integer> list) {
		super(context, layoutRiga, list);
		this.mContex=context;
		this.mLayoutRiga=layoutRiga;
		this.mList=list;
		inflater=LayoutInflater.from(mContex);
	}

	@Override
	public int getCount() {
		return mList.size();
	}
	
	public void setPuzzleList(List<PuzzlePiece> p){
		this.puzzleList=p;
	}

	@Override
	public Integer getItem(int position) {
		return mList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			holder=new Holder();
			convertView=inflater.inflate(mLayoutRiga, null);
			holder.iv=(ImageView)convertView.findViewById(R.id.iv_piece_list);
			convertView.setTag(holder);
		}else{
			holder=(Holder) convertView.getTag();
		}
		// setPuzzleList must have been called before the first row is drawn, and each Integer must
		// be a valid index into that list; e.g. value 3 at row 0 shows the fourth piece.
		holder.iv.setImageBitmap(puzzleList.get(mList.get(position)).pieceBitmap);
		return convertView;
	}
	
	private final class Holder{
		ImageView iv;
	}

}
