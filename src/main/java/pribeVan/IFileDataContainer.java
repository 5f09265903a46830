package pribeVan;

/**
 * Interface, welches angibt ob die Klasse einen DateiDaten-Container darstellt
 *
 */
public interface IFileDataContainer {

	/**
	 * Fügt data beim Container ein 
	 * @param data Daten die eingefügt werden sollen
	 */
	void put(String[] data);
	
}
