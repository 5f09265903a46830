/*
 * Holds four optional lists of criteria for line index, column index, cell value and cell
 * position. It answers whether an input meets at least one criterion of a kind. A null list places
 * no limit and passes everything, while an empty list passes nothing.
 */
package jalroZo;

import java.util.ArrayList;

import matrixTool_v2.filter.CheckableMatrixPartCriteria;
import matrixTool_v2.filter.RangeCriteria;

public class CriteriaCompliance{
  
  private ArrayList<RangeCriteria<Integer>> lineCrits;
  private ArrayList<RangeCriteria<Integer>> colCrits;
  private ArrayList<RangeCriteria<Double>> valCrits;
  private ArrayList<CheckableMatrixPartCriteria<Integer>> matrixCrits;

  public CriteriaCompliance(ArrayList<RangeCriteria<Integer>> lineCrits, 
      ArrayList<RangeCriteria<Integer>> colCrits, 
      ArrayList<RangeCriteria<Double>> valCrits,
      ArrayList<CheckableMatrixPartCriteria<Integer>> matrixCrits){
    
    this.lineCrits = lineCrits;
    this.colCrits = colCrits;
    this.valCrits = valCrits;
    this.matrixCrits = matrixCrits;
  }
  
  /**
   * Leaves all four lists null, so every isAny... check returns true.
   */
  public CriteriaCompliance(){
    
  }
  
  public boolean isAnyMatrixpartCritMetBy(int i, int j){
    if(matrixCrits==null) return true;
    boolean is = false;
    for(CheckableMatrixPartCriteria<Integer> m : matrixCrits){
      // Only criteria reporting isChecked count here, so if none is checked the cell fails even
      // though the list is non-null.
      if(m.isChecked()) is |= (m.isMetBy(i, j));
    }
    return is;
  }
  
  public boolean isAnyValueCritMetBy(Number number){
    if(valCrits==null) return true;
    boolean is = false;
    for(RangeCriteria<Double> v : valCrits){
      is |= (v.isMetBy(number.doubleValue()));
    }
    return is;
  }
  
  public boolean isAnyColumnCritMetBy(int i){
    if(colCrits==null) return true;
    boolean is = false;
    for(RangeCriteria<Integer> v : colCrits){
      is |= (v.isMetBy(i));
    }
    return is;
  }
  
  public boolean isAnyLineCritMetBy(int i){
    if(lineCrits==null) return true;
    boolean is = false;
    for(RangeCriteria<Integer> v : lineCrits){
      is |= (v.isMetBy(i));
    }
    return is;
  }
  
  /**
   * The copy points at the same four lists, so a change to any list is seen by both objects.
   */
  public CriteriaCompliance cloneWithRef(){
    return new CriteriaCompliance(lineCrits, colCrits, valCrits, matrixCrits);
  }
}
