/*
 * Fills one row per zone using only sumAttraction, so every source and sink column is scaled by f
 * and an elasticity. Passing usgProd selects production elasticities for the source columns, and
 * usgAttr selects attraction elasticities for the sink columns.
 */
package erzeugung.computation;

import common.datastructures.Indexing;

import erzeugung.model.IModel;
import erzeugung.model.UserGroup.RSB;

import java.util.concurrent.BlockingQueue;


public class QZGAlgoType3 extends AbstractQZGAlgoType{

	public QZGAlgoType3(IModel model, Indexing<String> header,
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
				// Index 0 and 1 pick the min and max elasticity; a non-elastic side uses only
				// index 0.
				line[index++] = sumAttraction(i, groupIdx, false, 0, usgProd) +"";
				line[index++] = sumAttraction(i, groupIdx, false, 1, usgProd) +"";
			}else{
				line[index++] = sumAttraction(i, groupIdx, false, 0, usgProd) +"";
			}
			
			if (rsbSink ==RSB.ELAS){
				line[index++] = sumAttraction(i, groupIdx, false, 0, usgAttr) +"";
				line[index++] = sumAttraction(i, groupIdx, false, 1, usgAttr) +"";
			}else{
				line[index++] = sumAttraction(i, groupIdx, false, 0, usgAttr) +"";	
			}
				
			
			trips.put(line);
			
			
		}	
	}
}
