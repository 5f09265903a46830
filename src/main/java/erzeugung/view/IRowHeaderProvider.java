package erzeugung.view;

/**
 * This is simply an abstracting interface class for a table to provide a short description of a row.
 */
public interface IRowHeaderProvider {
	/**
	 * This method should provide a simply readable name for the row at index <code>rowIndex</code>
	 * @param rowIndex
	 * @return
	 */
	public String getRowName(int rowIndex);
}
