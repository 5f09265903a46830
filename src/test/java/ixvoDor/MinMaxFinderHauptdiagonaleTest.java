/*
 * Runs the tool's main on a 3x3 matrix written as origin;destination;value lines and checks one
 * minimum per zone over its row and its column, with the diagonal left out.
 */
package ixvoDor;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class MinMaxFinderHauptdiagonaleTest {

	/** The tool reads and writes the files under their literal names in the working directory. */
	@Test
	public void writesTheMinimumOfRowAndColumnWithoutTheDiagonal() throws Exception {
		String dir = "G:\\VF_Server_neu\\Projekte\\PJ_laufend\\SIMON-W\\Beispieldaten\\Schweiz\\"
				+ "Personenverkehr\\Bewertung\\aufwand\\PKW_fahrzeittest_";
		Path in = Paths.get(dir + "CSV.csv");
		Path out = Paths.get(dir + "lokale-minima.csv");
		try {
			Files.writeString(in, "1;1;0\n1;2;5\n1;3;7\n2;1;2\n2;2;1\n2;3;9\n3;1;8\n3;2;6\n3;3;0\n");
			MinMaxFinderHauptdiagonale.main(new String[0]);
			// Zone 1: row 5, 7 and column 2, 8 give 2; zone 2: row 2, 9 and column 5, 6 give 2;
			// zone 3: row 8, 6 and column 7, 9 give 6.
			assertEquals("2.0\n2.0\n6.0\n", Files.readString(out));
		} finally {
			Files.deleteIfExists(in);
			Files.deleteIfExists(out);
		}
	}
}
