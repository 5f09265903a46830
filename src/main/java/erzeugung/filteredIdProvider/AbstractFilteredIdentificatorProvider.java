package erzeugung.filteredIdProvider;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import java.util.ArrayList;

/**
 * Provides methods for identificator lists that are filtered with multiple levels, whereby
 * filtering in a higher level impacts the list provided by a lower level.
 * 
 * 
 */
public abstract class AbstractFilteredIdentificatorProvider
		implements IFilteredIdentificatorProvider {

	/**
	 * The model where data is retrieved from.
	 */
	protected IModel model;

	/**
	 * The next higher list for filtering.
	 */
	protected IFilteredIdentificatorProvider superList;

	/**
	 * Redefined by subclasses, telling whether a given object index in the super list is "a member of
	 * this list" or not.
	 * 
	 * @param i
	 * @return
	 */
	protected abstract boolean isSuperObjektAtIndexMemberHere(int i);

	/**
	 * Returns the basis list for this list in the case that the superlist is null, the root list for
	 * filtering.
	 * 
	 * @return
	 */
	protected abstract ArrayList<Identificator> getBasisList();

	/**
	 * Returns the list that is waiting to be filtered by this list, i.e. the superlist if at hand,
	 * else the basis list.
	 * 
	 * @return the super list for this list.
	 */
	protected ArrayList<Identificator> getSuperListIds() {
		// A super list, when set, always wins. The basis list is used only by the root of a chain.
		if (superList != null) {
			return superList.getIds();
		} else {
			return getBasisList();
		}
	}

	@Override
	public int convertToSuperListIndex(int j) {
		if (j < 0)
			return -1;
		// Counting starts at -1 so that the first member reaches filtered index 0. The loop stops
		// at the position of the j-th member. If there are no more than j members, ret stays -1.
		int c = -1;
		int ret = -1;
		for (int i = 0; i < getSuperListIds().size(); i++) {
			if (isSuperObjektAtIndexMemberHere(i)) {
				c++;
			}
			if (c == j) {
				ret = i;
				break;
			}
		}
		// ret is only relative to the direct super list, so it is passed up the chain until it
		// refers to the basis list. A -1 is passed up unchanged, since a negative index returns
		// -1.
		if (superList != null) {
			return superList.convertToSuperListIndex(ret);
		} else {
			return ret;
		}
	}

	@Override
	public int size() {
		int c = 0;
		for (int i = 0; i < getSuperListIds().size(); i++) {
			if (isSuperObjektAtIndexMemberHere(i)) {
				c++;
			}
		}
		return c;
	}

	@Override
	public Identificator get(int index) {
		int c = -1;
		for (int i = 0; i < getSuperListIds().size(); i++) {
			if (isSuperObjektAtIndexMemberHere(i)) {
				c++;
			}
			if (c == index) {
				return getSuperListIds().get(i);
			}
		}
		// This is reached when the filtered list has no more than index members.
		return null;
	}

	@Override
	public ArrayList<Identificator> getIds() {
		ArrayList<Identificator> set = new ArrayList<Identificator>();
		for (int i = 0; i < getSuperListIds().size(); i++) {
			if (isSuperObjektAtIndexMemberHere(i)) {
				set.add(getSuperListIds().get(i));
			}
		}
		return set;
	}
}
