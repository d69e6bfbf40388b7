package sincro.bioparco.game.bean;

/**
 * The animal of a game stage, as DaoAnimal reads it: id, picture file name, title and info text.
 */
public class GameAnimalItem {

	private int id;
	private String fileName,titolo,info;

	public int getId(){return id;}
	public void setId(int id){this.id=id;}
	public String getFileName(){return fileName;}
	public void setFileName(String fileName){this.fileName=fileName;}
	public String getTitolo(){return titolo;}
	public void setTitolo(String titolo){this.titolo=titolo;}
	public String getInfo(){return info;}
	public void setInfo(String info){this.info=info;}
}
