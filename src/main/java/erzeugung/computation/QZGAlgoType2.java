/*
 * Fills one row per zone with the roles of type 1 swapped. The source columns come from attraction
 * rates scaled by f and production elasticities. The sink columns come from unscaled production
 * rates over the attraction-side usages.
 */
package erzeugung.computation;

import common.datastructures.Indexing;

import erzeugung.model.IModel;
import erzeugung.model.UserGroup.RSB;

import java.util.concurrent.BlockingQueue;


public class QZGAlgoType2 extends AbstractQZGAlgoType{

	public QZGAlgoType2(IModel model, Indexing<String> header,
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
				// usgProd is not usgAttr, so sumAttraction picks production elasticities here.
				line[index++] = sumAttraction(i, groupIdx, false, 0, usgProd) +"";
				line[index++] = sumAttraction(i, groupIdx, false, 1, usgProd) +"";
			}else{
				line[index++] = sumAttraction(i, groupIdx, false, 0, usgProd) +"";
			}
			
			if (rsbSink ==RSB.ELAS){
				line[index++] = sumProduction(i, groupIdx, usgAttr) +"";
				// Both sink columns hold the same unscaled value.
				line[index] = line[index-1];
				index++;
			}else{
				line[index++] = sumProduction(i, groupIdx, usgAttr) +"";	
			}
				
				
			trips.put(line);
			
			
		}	
	}
}
