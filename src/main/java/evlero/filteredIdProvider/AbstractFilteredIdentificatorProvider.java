/*
 * Lists, in parent order, the Identificators of a parent list that pass the subclass predicate.
 * The parent is superList when it is set, otherwise the subclass basis list, so providers stack
 * into filter chains. Each method rescans the parent and re-evaluates the predicate, caching
 * nothing.
 */
package evlero.filteredIdProvider;

import evlero.model.IModel;

import erzeugung.model.Identificator;

import java.util.ArrayList;

public abstract class AbstractFilteredIdentificatorProvider implements IFilteredIdentificatorProvider {
	protected IModel model;
	protected IFilteredIdentificatorProvider superList;
	protected abstract boolean isSuperObjektAtIndexMemberHere(int index);
	protected abstract ArrayList<Identificator> getBasisList();
	
	protected ArrayList<Identificator> getSuperListIds() {
		if(superList != null)
			return superList.getIds();
		return getBasisList();
	}

	/**
	 * For parent flags F,T,T and index 1, j becomes 0 at i=1 and 1 at i=2, giving i0=2. i0 stays
	 * -1 when index is past the last member, and the result is then mapped up through the chain.
	 */
	public int convertToSuperListIndex(int index) {
		// Rejected early because j starts at -1 and would otherwise match index -1 before any
		// member is counted.
		if(index<0)
			return -1;
		int j = -1;
		int i0=-1;
		for (int i = 0; i < getSuperListIds().size(); i++){
			if (isSuperObjektAtIndexMemberHere(i)) {
				j++;
			}
			if (j==index){
				i0=i;
				break;
			}
		}
		if(superList != null) 
			return superList.convertToSuperListIndex(i0);
		return i0;
	}
	@Override
	public int size() {
		int count = 0;
		for (int i = 0; i < getSuperListIds().size(); i++) {
			if (isSuperObjektAtIndexMemberHere(i)) {
				count++;
			}
		}
		return count;
	}

	@Override
	public Identificator get(int index) {
		int count = -1;
		for (int i = 0; i < getSuperListIds().size(); i++) {
			if (isSuperObjektAtIndexMemberHere(i)) {
				count++;
			}
			if (count == index) {
				return getSuperListIds().get(i);
			}
		}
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
