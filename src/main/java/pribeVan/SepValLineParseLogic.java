package pribeVan;

/**
 * ParseLogic von einem SeperatedValue-Dateiformat
 *   
 *
 */
public class SepValLineParseLogic implements ILineParseLogic {

	private String delim; // delim, in dem die Knotenattribute sind
	
	public SepValLineParseLogic(String delim) {
		this.delim = delim;
	}
	
	@Override
	public String[] parseLine(String line) {
		// Trimming before split keeps leading whitespace from producing an empty first token with
		// "\\s+".
		if (line.trim().equals(FileIOManager.EOF)) {
			return null;
		}
		
		return line.trim().split(delim);
	}

}
