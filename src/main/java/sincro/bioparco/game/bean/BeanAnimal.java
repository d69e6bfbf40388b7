/*
 * Holds one animal: an id fixed at construction, its name, title, info text, puzzle value and the
 * food ids added one at a time.
 */
package sincro.bioparco.game.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An animal of game_data_animal.xml with the ids of the foods it eats.
 */
public class BeanAnimal {

	private int id;
	private String nome,titolo,info;
	private int puzzle;
	/**
	 * Starts empty and is never replaced; getListaCibi hands out this same list, so a caller's
	 * changes show here.
	 */
	private List<Integer> listaCibi=new ArrayList<Integer>();

	public BeanAnimal(int id)
	{
		this.id=id;
	}

	public int getId(){return id;}
	public String getNome(){return nome;}
	public void setNome(String nome){this.nome=nome;}
	public String getTitolo(){return titolo;}
	public void setTitolo(String titolo){this.titolo=titolo;}
	public int getPuzzle(){return puzzle;}
	public void setPuzzle(int puzzle){this.puzzle=puzzle;}
	public String getInfo(){return info;}
	public void setInfo(String info){this.info=info;}
	public void addCibo(int cibo){listaCibi.add(cibo);}
	public List<Integer> getListaCibi(){return listaCibi;}
}
