/*
 * Fills the ranking list rows from BeanClassItem entries. getView inflates the row layout only
 * when no recycled view is given, keeps its four text fields in a Holder tag, and writes rank,
 * name, time and score. Index 0 is drawn as a header row.
 */
package sincro.bioparco.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import sincro.bioparco.R;
import sincro.bioparco.game.bean.BeanClassItem;

public class ClassificaAdapter extends ArrayAdapter<BeanClassItem>{
	
	private Context mContext;
	private int mLayoutRiga;
	private List<BeanClassItem> mList;
	private LayoutInflater mInflater;

	public ClassificaAdapter(Context context, int textViewResourceId,
			List<BeanClassItem> objects) {
		super(context, textViewResourceId, objects);
		this.mContext=context;
		this.mLayoutRiga=textViewResourceId;
		this.mList=objects;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView == null){
			holder=new Holder();
			convertView=mInflater.inflate(mLayoutRiga, null);
			holder.pos=(TextView)convertView.findViewById(R.id.tv_class_item_pos);
			holder.nome=(TextView)convertView.findViewById(R.id.tv_class_item_nome);
			holder.tempo=(TextView)convertView.findViewById(R.id.tv_class_item_tempo);
			holder.punti=(TextView)convertView.findViewById(R.id.tv_class_item_punti);
			convertView.setTag(holder);
		}else{
			holder=(Holder) convertView.getTag();
		}
		// Row 0 shows a blank rank and the label "PUNTI" instead of a number, yet still takes its
		// name and time from list entry 0, so that first bean carries the header captions; row n
		// shows rank n.
		if(position==0){
			holder.pos.setText("  ");
			holder.punti.setText("PUNTI");
		}else{
			holder.pos.setText(""+position);
			holder.punti.setText(""+mList.get(position).getScore());
		}
		holder.nome.setText(mList.get(position).getNome());
		holder.tempo.setText(mList.get(position).getTempo());
		return convertView;
	}
	
	private class Holder{
		
		TextView pos,nome,tempo,punti;
		
	}

}
