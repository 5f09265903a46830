/*
 * Opens a Visum network version through COM and either reads its transport systems or zones into
 * model lists, or runs its procedure sequence to compute skim matrices. Each public method adjusts
 * the path, creates a new Visum.Visum.110 component, loads the version and walks a COM collection
 * with its Iterator through Valid, Item and Next. The COM thread is released in a finally block,
 * so calls share no state and each returns a fresh result.
 */
package almeVel;

import evlero.model.Vsys;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;

import erzeugung.model.Zone;
import erzeugung.model.ZoneGroup;

import java.util.LinkedList;

/**
 * 
 * Hilfsklasse für entsprechende Verkehrsmittel
 * 
 */
public class AlmeVel {

	/**
	 * 
	 * Helfer: verdoppelt einzelne Backslashes im Pfad
	 * 
	 * @param path
	 */
	private static String properVisumFilePath(String path) {
		// A backslash with no backslash on either side becomes two, so "C:\net\a.ver" turns into
		// "C:\\net\\a.ver", while an already doubled "C:\\net" stays unchanged.
		return path.replaceAll("(?<!\\\\)\\\\(?!\\\\)", "\\\\\\\\");
	}

	/**
	 * erstelle Liste aller Verkehrsmittel einer Visum-Netz-Datei
	 * 
	 * @param versionPath
	 * @return
	 */
	public static LinkedList<Vsys> getVsysIDsNamesFromFile(String versionPath) {
		// Any COM failure propagates to the caller after the release in finally, so a partly
		// filled list is never returned.
		LinkedList<Vsys> vsys = new LinkedList<Vsys>();

		try {

			versionPath = AlmeVel.properVisumFilePath(versionPath);

			ActiveXComponent visum = new ActiveXComponent("Visum.Visum.110");

			Dispatch.call(visum, "LoadVersion", versionPath);
			Dispatch net = Dispatch.get(visum, "Net").toDispatch();

			Dispatch tsys = Dispatch.get(net, "TSystems").toDispatch();
			Dispatch iter = Dispatch.get(tsys, "Iterator").toDispatch();
			// The loop advances only through the Next call at its end; leaving that call out would
			// repeat the same item forever.
			while (Dispatch.get(iter, "Valid").getBoolean()) {
				Dispatch node = Dispatch.get(iter, "Item").toDispatch();

				String id = Dispatch.call(node, "AttValue", "Code").toString();
				String name = Dispatch.call(node, "AttValue", "Name").toString();
				Vsys v = new Vsys(id);
				v.setName(name);

				vsys.add(v);
				Dispatch.call(iter, "Next");
			}

			return vsys;
		} finally {
			// Runs on success and on exceptions alike, so a failed load still frees this thread's
			// COM resources.
			ComThread.Release();
		}
	}

	/**
	 * erstelle Liste aller Verkehrszonen (samt Gruppenzugehörigkeit)
	 * 
	 * @param versionPath
	 * @return
	 */
	public static LinkedList<Zone> getZoneIDsNamesGroupsFromFile(
			String versionPath) {
		LinkedList<Zone> zones = new LinkedList<Zone>();

		try {

			versionPath = AlmeVel.properVisumFilePath(versionPath);

			ActiveXComponent visum = new ActiveXComponent("Visum.Visum.110");

			Dispatch.call(visum, "LoadVersion", versionPath);
			Dispatch net = Dispatch.get(visum, "Net").toDispatch();

			Dispatch nodes = Dispatch.get(net, "Zones").toDispatch();
			Dispatch nodeIter = Dispatch.get(nodes, "Iterator").toDispatch();
			while (Dispatch.get(nodeIter, "Valid").getBoolean()) {
				Dispatch node = Dispatch.get(nodeIter, "Item").toDispatch();

				// The zone number arrives as decimal text such as "12.0"; parsing it as a Double
				// and truncating with intValue yields the id "12".
				String id = String.valueOf(new Double(Dispatch.call(node,
						"AttValue", "No").toString()).intValue());
				String name = Dispatch.call(node, "AttValue", "Name").toString();
				String type = Dispatch.call(node, "AttValue", "TypeNo").toString();

				Zone z = new Zone(id);
				z.setName(name);
				// The TypeNo text is passed unconverted as the group key, unlike the zone number
				// above.
				z.setGroup(new ZoneGroup(type));

				zones.add(z);

				Dispatch.call(nodeIter, "Next");
			}

			return zones;
		} finally {
			ComThread.Release();
		}
	}

	/**
	 * berechnet die KenngrößenMatrizen der Matrixierung (per Visum-Operation)
	 * 
	 * return Liste der berechneten Datenverzeichnispfade!
	 * 
	 * @param versionPath
	 */
	public static LinkedList<String> generateKenngroessenMatrizenByVisumNEW(
			String versionPath) {

		try {
			versionPath = AlmeVel.properVisumFilePath(versionPath);

			ActiveXComponent visum = new ActiveXComponent("Visum.Visum.110");

			Dispatch.call(visum, "LoadVersion", versionPath);
			Dispatch procs = Dispatch.get(visum, "Procedures").toDispatch();
			Dispatch ops = Dispatch.get(procs, "Operations").toDispatch();

			Dispatch iter = Dispatch.get(ops, "Iterator").toDispatch();
			LinkedList<String> paths = new LinkedList<String>();
			while (Dispatch.get(iter, "Valid").getBoolean()) {
				// The OperationType attribute arrives as floating text, so the check compares
				// against "2.0" rather than "2".
				Dispatch op = Dispatch.get(iter, "Item").toDispatch();
				// Operation Matrix calculation?
				if (Dispatch.call(op, "AttValue", "OperationType").toString()
						.equals("2.0")) {
					Dispatch para = Dispatch.get(op, "PrTSkimMatrixParameters")
							.toDispatch();
					String p = Dispatch.call(para, "AttValue", "FileName")
							.toString();

					// Empty file names and repeats are skipped, so each path appears once, in the
					// order of its first operation.
					if (p != null && p.length() > 0 && !paths.contains(p)) {
						paths.add(p);
					}
				}
				Dispatch.call(iter, "Next");
			}

			// execute
			Dispatch.call(procs, "Execute");

			// The paths are collected before Execute runs and are taken from the operation
			// parameters, so the list holds the target file names whether or not the run wrote
			// them.
			return paths;
		} finally {
			ComThread.Release();
		}
	}

	/**
	 * berechnet die KenngrößenMatrizen der Matrixierung (per Visum-Operation)
	 * 
	 * @param versionPath
	 */
	public static void generateKenngroessenMatrizenByVisum(String versionPath) {

		try {
			versionPath = AlmeVel.properVisumFilePath(versionPath);

			ActiveXComponent visum = new ActiveXComponent("Visum.Visum.110");

			Dispatch.call(visum, "LoadVersion", versionPath);
			// Runs the whole procedure sequence like the method above but collects no output
			// paths.
			Dispatch procs = Dispatch.get(visum, "Procedures").toDispatch();

			// execute
			Dispatch.call(procs, "Execute");
		} finally {
			ComThread.Release();
		}
	}
}
