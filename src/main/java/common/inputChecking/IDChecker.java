/*
 * Compares entered ids with those the model holds at the time of the call and throws when one is
 * taken.
 */
package common.inputChecking;

import evlero.model.IModel;

import erzeugung.model.Identificator;

/**
 * Checks typed ids against the ids the evaluation model holds at the moment of the call. A
 * duplicate is reported only by throwing.
 */
public class IDChecker {

	private IModel model;

	public IDChecker(IModel model) {
		this.model = model;
	}

	/**
	 * @throws DoubleIDException if a Vsys with this id exists
	 */
	public void vsysExists(String id) throws DoubleIDException {
		// The typed id becomes a one-part Identificator, which matches a stored id only if that
		// also has exactly one equal part.
		if (model.getVsysIDs().contains(new Identificator(id)))
			throw new DoubleIDException("VSYS-ID '" + id + "' existiert bereits");
	}

	/**
	 * @param ownOldPrefix the edited Vsys' prefix before the edit; one Vsys with it is skipped
	 * @throws DoubleIDException if another Vsys has exactly this prefix
	 */
	public void vsysPrefixExistsElsewhere(String prefix, String ownOldPrefix) throws DoubleIDException {
		// Only the first Vsys whose prefix equals ownOldPrefix is skipped; e.g. with prefixes A
		// and B, changing A to B throws on B, while keeping A passes.
		boolean ownSkipped = false;
		for (Identificator v : model.getVsysIDs()) {
			String p = model.getVsysPrefix(v);
			// A null old prefix matches a Vsys that has no prefix.
			if (!ownSkipped && (p == null ? ownOldPrefix == null : p.equals(ownOldPrefix))) {
				ownSkipped = true;
			} else if (p != null && p.equals(prefix)) {
				throw new DoubleIDException("VSYS-Präfix '" + prefix + "' existiert bereits");
			}
		}
	}

	/**
	 * @throws DoubleIDException if a user group with this source and sink exists
	 */
	public void userGroupExists(String source, String sink) throws DoubleIDException {
		// Source and sink form a two-part Identificator, so the pair must match part by part, not
		// as joined text.
		if (model.getUserGroupIDs().contains(new Identificator(source, sink)))
			throw new DoubleIDException("Nutzergruppe '" + source + Identificator.delim + sink + "' existiert bereits");
	}
}
