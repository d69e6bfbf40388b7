/*
 * Holds one food: an id fixed at construction and a name set later.
 */
package sincro.bioparco.game.bean;

/**
 * A food of game_data_cibi.xml.
 */
public class BeanCibo {

	private int id;
	private String nome;

	public BeanCibo(int id)
	{
		this.id=id;
	}

	public int getId(){return id;}
	public String getNome(){return nome;}
	public void setNome(String nome){this.nome=nome;}
}
