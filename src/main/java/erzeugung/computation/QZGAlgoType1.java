/*
 * Fills one row per zone with the zone code, unscaled production for the source column, and
 * attraction scaled by f and an elasticity for the sink column.
 */
package erzeugung.computation;

import common.datastructures.Indexing;

import erzeugung.model.IModel;
import erzeugung.model.UserGroup.RSB;

import java.util.concurrent.BlockingQueue;


public class QZGAlgoType1 extends AbstractQZGAlgoType{

	public QZGAlgoType1(IModel model, Indexing<String> header,
			RSB rsbSource, RSB rsbSink, int group,
			BlockingQueue<AttributeContJobPacket> results,
			BlockingQueue<String> threadTokens, int counter) {
		super(model, header, rsbSource, rsbSink, group, results, threadTokens, counter);
	}

	@Override
	
	public void runCore() {
		for(int i=0;i<zoneCodes.size();i++){
			String[] line = new String[trips.getAttribHeaders().length];
			int index = 0;
			
			line[index++] = zoneCodes.get(i).getPart(0);
			
			if(rsbSource==RSB.ELAS){
				line[index++] = sumProduction(i, groupIdx, usgProd) +"";
				// An elastic source gets no separate min and max production: the max column copies
				// the min value.
				line[index] = line[index-1];
				index++;
			}else{
				line[index++] = sumProduction(i, groupIdx, usgProd) +"";
			}
			
			if (rsbSink ==RSB.ELAS){
				// Elasticity index 0 fills the min column and index 1 the max column.
				line[index++] = sumAttraction(i, groupIdx, false, 0, usgAttr) +"";
				line[index++] = sumAttraction(i, groupIdx, false, 1, usgAttr) +"";
			}else{
				line[index++] = sumAttraction(i, groupIdx, false, 0, usgAttr) +"";	
			}
				
				
			trips.put(line);		
		}
	}
}
