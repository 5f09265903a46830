package erzeugung.view;

import java.util.LinkedList;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class UserGroupSliderSynchronicity implements ChangeListener {

	private LinkedList<JSlider> grps;

	public UserGroupSliderSynchronicity() {
		grps = new LinkedList<JSlider>();
	}
	
	/**
	 * After {@code keepInSync(s)} is called on a {@link UserGroupSliderSynchronicity} {@code o}, {@code s}
	 * takes over the value of every other slider whose changes are reported to {@code o}.
	 * @param s slider to keep in sync
	 */
	public void keepInSync(JSlider s) {
		// A slider registered twice is stored once, so it is set only once per change.
		if (!grps.contains(s))
			grps.add(s);
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		for (JSlider s : grps) {
			// The source is skipped. Setting an equal value fires no further change, so the mutual
			// updates stop once all sliders match.
			if (s!=e.getSource())
				s.setValue(((JSlider)e.getSource()).getValue());
		}
	}
}
