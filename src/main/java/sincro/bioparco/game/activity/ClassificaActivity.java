package sincro.bioparco.game.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import sincro.bioparco.R;
import sincro.bioparco.game.adapter.ClassificaAdapter;
import sincro.bioparco.game.bean.BeanClassItem;
import sincro.bioparco.game.dao.DaoClassifica;

/**
 * Shows one leaderboard, either the guessing game or the puzzle, picked by the int extra
 * TAG_CLASSIFICA.
 */
public class ClassificaActivity extends Activity {

    /**
     * costante per recuperare i dati inviati con l'Intent utilizzato per aprire
     * questa activity
     */
    public static final String TAG_CLASSIFICA = "classSelect";
    /**
     * costanti utilizzate per identificare i tipi di classifica
     */
    public static final int SELECTION_INDOVINA = 1, SELECTION_PUZZLE = 2;
    /**
     * widjet
     */
    private TextView score;
    private ListView listClass;
    /**
     * classe utilizzate per impostare la TextView con il typeface corretto
     */
    private Typeface tf;
    /**
     * rappresenta il tipo di classifica da caricare inizilizizato con il valor
     * passato dall'Intent utilizzato per aprire l'activity ma viene verificato
     * in onResume().Da valori selection_indovina o selection_puzzle
     */
    private int selection;

    /**
     * classi utilizzate per caricare la classifica
     */
    private ClassificaAdapter adapter;
    private List<BeanClassItem> scoreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate only reads the ranking type; onResume loads the list.
        setContentView(R.layout.game_classifica);
        // instanzio i widjet
        score = (TextView) findViewById(R.id.tv_class_game);
        // imposto il typeface basandomi sul file contentio all'interno della
        // cartella asset
        tf = Typeface.createFromAsset(getAssets(), "game_font.TTF");
        // imposto il typeface della TextView
        score.setTypeface(tf);
        // ricavo il riferimento del listView
        listClass = (ListView) findViewById(R.id.list_class_game);
        // recupero l'intero contenente il tipo di classifica da caricare dal
        // bundle dell'Intent utilizzato per aprire l'activity
        selection = getIntent().getIntExtra(TAG_CLASSIFICA, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // con il valore passato dall'Intent imposto la classifica da caricare
        if (selection == SELECTION_INDOVINA) {
            selection = SELECTION_INDOVINA;
        } else {
            // Any value other than SELECTION_INDOVINA selects the puzzle ranking. This includes 0,
            // which is the default when the extra is missing.
            selection = SELECTION_PUZZLE;
        }
        // The list and adapter are rebuilt on every resume, so scores saved while this screen was
        // hidden show up when it returns.
        loadScoreList();
        // inizializzo la classe che utilizzo per impostare la classifica
        adapter = new ClassificaAdapter(this,
                R.layout.game_classifica_item, scoreList);
        // imposto l'adapter nella ListView
        listClass.setAdapter(adapter);
    }

    /**
     * inizio la class con il dao della classifica
     */
    private void loadScoreList() {
        // The type goes to the DAO as its decimal string, so 1 becomes "1". The database is opened
        // only for this one query.
        DaoClassifica dClassSource = new DaoClassifica(this);
        // apro la connessione con il database
        dClassSource.open();
        // recupero la classifica richiesta
        scoreList = dClassSource.getScoreList(selection + "");
        // chiudo la connessione con il database
        dClassSource.close();
    }

}
