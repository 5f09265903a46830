/*
 * Checks the trip distribution of ComputationController: an effort matrix and source and target
 * attribute files are loaded, compute runs in the background and announces the written result
 * through an observer, and the result file is read back and compared with values worked out by
 * hand. A second test starts ComputationThread workers directly to check that they wait for each
 * other's rows.
 */
package verteilung.controller;

import static org.junit.Assert.assertEquals;

import common.events.IOEvent;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;
import pribeVan.GraphContainer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DistributionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File file(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		Files.writeString(f.toPath(), text);
		return f;
	}

	/**
	 * eval = [[1,2],[3,4]], target = [[10,1],[20,3]], source = [[30,2],[40,6]]:
	 * norm[1] = (1*10+2*20, 1*1+2*3) = (50, 7), norm[2] = (3*10+4*20, 3*1+4*3) = (110, 15);
	 * trips[1][2] = 30*2*20/50 + 2*2*3/7 = 24 + 12/7, trips[2][1] = 40*3*10/110 + 6*3*1/15.
	 */
	private FileIOManager fiom = new FileIOManager();
	/**
	 * The controller is given the same FileIOManager that the test uses to read files back.
	 */
	private ComputationController ctrl = new ComputationController(fiom);

	private void loadInputs() throws Exception {
		ctrl.setEffortPath(file("eval.csv", "1;1;1\n1;2;2\n2;1;3\n2;2;4\n").getPath());
		ctrl.setSourceTrafficPath(file("src.csv", "#Zone;A;B;\n1;30;2;\n2;40;6;\n").getPath());
		ctrl.setTargetTrafficPath(file("trgt.csv", "#Zone;A;B;\n1;10;1;\n2;20;3;\n").getPath());
	}

	@Test
	public void computesAndWritesTheDistribution() throws Exception {
		loadInputs();
		File res = new File(tmp.getRoot(), "result.csv");
		ctrl.setResultPath(res.getPath());
		CountDownLatch written = new CountDownLatch(1);
		// Counts down only for a FINISHED_READING event once the result file exists, so other
		// events do not release the wait.
		ctrl.addObserver((o, arg) -> {
			if (arg instanceof IOEvent && ((IOEvent) arg).getType() == IOEvent.Type.FINISHED_READING
					&& res.exists())
				written.countDown();
		});
		ctrl.compute();
		// The result of await is not checked: after 20 seconds the test reads the file anyway.
		written.await(20, TimeUnit.SECONDS);

		GraphContainer g = fiom.readGraphFile(res.getPath());
		// Zone 1 to 1: 30*1*10/50 + 2*1*1/7 = 6 + 2/7.
		assertEquals(30 * 10 / 50.0 + 2 * 1 / 7.0, g.getValue("1", "1"), 1e-9);
		assertEquals(24 + 12 / 7.0, g.getValue("1", "2"), 1e-9);
		assertEquals(40 * 30 / 110.0 + 18 / 15.0, g.getValue("2", "1"), 1e-9);
		// Zone 2 to 2: 40*4*20/110 + 6*4*3/15.
		assertEquals(40 * 80 / 110.0 + 6 * 12 / 15.0, g.getValue("2", "2"), 1e-9);
	}

	/**
	 * Worker 0 runs while the others have not started: it must wait for their rows of the target
	 * traffic instead of computing with zeros.
	 */
	@Test
	public void workersWaitForTheRowsOfTheOthers() throws Exception {
		loadInputs();
		ctrl.setResultPath(new File(tmp.getRoot(), "r.csv").getPath());
		GraphContainer eval = fiom.readGraphFile(tmp.getRoot() + "/eval.csv");
		AttributeContainer src = fiom.readAttributFile(tmp.getRoot() + "/src.csv");
		AttributeContainer trgt = fiom.readAttributFile(tmp.getRoot() + "/trgt.csv");
		int nop = Runtime.getRuntime().availableProcessors();
		Computation comp = new Computation(eval, src, trgt, ctrl);
		double[][] effortSimple = new double[2][2], srcSimple = new double[2][2], trgtSimple = new double[2][2];
		double[][] trips = new double[2][2], norms = new double[2][2];
		Thread[] workers = new Thread[nop];
		for (int i = 0; i < nop; i++)
			workers[i] = new Thread(new ComputationThread(eval, src, trgt, effortSimple, srcSimple, trgtSimple,
					trips, norms, new GraphContainer(2), i, nop, comp));
		workers[0].start();
		// Worker 0 gets a head start of 300 ms before the others begin.
		Thread.sleep(300);
		for (Thread t : workers) {
			if (t != workers[0])
				t.start();
		}
		for (Thread t : workers)
			t.join(10000);
		// trips[0][1] is zone 1 to 2; its norm 50 = 1*10 + 2*20 needs zone 2's target row as well,
		// and read as zeros that row would give a norm of 10 and a different result.
		assertEquals(24 + 12 / 7.0, trips[0][1], 1e-9);
	}
}
