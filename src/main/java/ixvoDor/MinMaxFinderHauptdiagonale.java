/*
 * Reads a graph file into a numeric matrix and, for each index i, finds the smallest value in row
 * i and column i, skipping the diagonal cell (i,i) unless global is set. It then writes one result
 * per line, in index order, to a CSV file whose name is built from the two flags.
 */
package ixvoDor;

import pribeVan.FileIOManager;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class MinMaxFinderHauptdiagonale {
  
  private static final String inFile = "G:\\VF_Server_neu\\Projekte\\PJ_laufend\\SIMON-W\\Beispieldaten\\Schweiz\\"+
                                       "Personenverkehr\\Bewertung\\aufwand\\PKW_fahrzeittest_CSV.csv";
  private static final String outFile = "G:\\VF_Server_neu\\Projekte\\PJ_laufend\\SIMON-W\\Beispieldaten\\Schweiz\\"+
                                        "Personenverkehr\\Bewertung\\aufwand\\PKW_fahrzeittest_";
  
  private static final boolean global = false;
  private static final boolean minimum = true;
  
  private static double[] values;
  
  public static void main(String[] args) throws IOException, InterruptedException {
    FileIOManager fiom = new FileIOManager();
    double[][] matrix = fiom.convertGraphContainerToArrayNumericallySorted
                                        (fiom.readGraphFile(inFile));
    // Both loops use the row count as their bound, so the matrix must have at least as many
    // columns as rows, and every row must be that long.
    values= new double[matrix.length];
    
    
    for(int i=0; i<values.length; i++){
      double currVal = 0;
      // Starting at Integer.MAX_VALUE lets the first smaller entry replace it. A 1x1 matrix with
      // the diagonal skipped writes this start value.
      if(minimum)currVal = Integer.MAX_VALUE;
      
      // row i, skipping the main diagonal
      for(int j=0; j<values.length; j++){
        // With global false, the cell (i,i) is skipped in both the row and the column scan.
        if(!global && i==j) continue;
        if(minimum && matrix[i][j]<currVal) currVal=matrix[i][j];
      }
      
      // column i, skipping the main diagonal
      for(int j=0; j<values.length; j++){
        if(!global && i==j) continue;
        if(minimum && matrix[j][i]<currVal) currVal=matrix[j][i];
      }
      
      values[i]=currVal;
    }
    
    
    // With the current flags the name ends in "lokale-minima.csv", appended to the outFile prefix.
    BufferedWriter w = new BufferedWriter(new FileWriter(
        outFile+(global?"global":"lokale")+"-"+(minimum?"minima":"maxima")+".csv"));
    
    for(int j=0; j<values.length; j++){
      w.write(values[j]+"\n");
    }
    
    w.flush();
    w.close();
  }

}
