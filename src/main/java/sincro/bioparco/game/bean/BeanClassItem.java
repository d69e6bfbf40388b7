/*
 * Holds one ranking row: name, time as text, numeric score and game label, all set once in the
 * constructor and only read afterwards.
 */
package sincro.bioparco.game.bean;

public class BeanClassItem {
	
	private String nome,tempo;
	private long score;
	private String game;
	
	public BeanClassItem(String nome,String tempo,long score,String game)
	{
		this.nome=nome;
		this.tempo=tempo;
		this.score=score;
		this.game=game;
	}
	
	public String getNome(){return nome;}
	public String getTempo(){return tempo;}
	public long getScore(){return score;}
	public String getGame(){return game;}
}
