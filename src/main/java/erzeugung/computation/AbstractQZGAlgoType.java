/*
 * Computes, for one user group, a table with one row per non-empty zone that holds the zone code
 * and its source and sink quantities, then hands that table to a shared result queue. run first
 * sums unscaled production and attraction over all zones to get the factor f = production /
 * attraction. It then lets a subclass fill the rows through runCore, using sumProduction and
 * sumAttraction. Finally it queues the packet and returns one token so the scheduler can start
 * another worker.
 */
package erzeugung.computation;

import common.datastructures.Indexing;

import erzeugung.filteredIdProvider.NonEmptySsgIdProvider;
import erzeugung.filteredIdProvider.NonEmptyUserGroupIdProvider;
import erzeugung.filteredIdProvider.NonEmptyZoneIdProvider;
import erzeugung.model.IModel;
import erzeugung.model.SettlementStrucFactor.Usage;
import erzeugung.model.UserGroup.RSB;

import pribeVan.AttributeContainer;

import java.util.concurrent.BlockingQueue;


public abstract class AbstractQZGAlgoType implements Runnable {
	
	protected AttributeContainer trips;
	protected IModel model;
	protected RSB rsbSource;
	protected RSB rsbSink;
	protected int groupIdx;
	protected NonEmptyZoneIdProvider zoneCodes;
	protected BlockingQueue<AttributeContJobPacket> results;
	protected BlockingQueue<String> threadTokens;
	
	/**
	 * Set in run before runCore. It stays 0.0 when total attraction is 0, which makes every scaled
	 * attraction term 0.
	 */
	private Double f;
	
	protected int counter;
	
	private NonEmptySsgIdProvider ssgCodes;
	private NonEmptyUserGroupIdProvider uGrpCodes;
	
	/**
	 * Usages counted on the production side; usgAttr holds the attraction side. sumAttraction
	 * compares its usg argument with usgAttr by reference, so callers must pass these exact
	 * arrays.
	 */
	protected Usage[] usgProd;
	protected Usage[] usgAttr;
	
	private String source;
	private String sink;
	
	public AbstractQZGAlgoType(IModel model, Indexing<String> header, RSB rsbSource, RSB rsbSink, int group, BlockingQueue<AttributeContJobPacket> results, BlockingQueue<String> threadTokens, int counter) {
		this.model = model;
		this.zoneCodes = new NonEmptyZoneIdProvider(model);
		this.ssgCodes = new NonEmptySsgIdProvider(model);
		this.uGrpCodes = new NonEmptyUserGroupIdProvider(model);
		this.trips = new AttributeContainer(zoneCodes.size(), header);
		
		this.rsbSource = rsbSource;
		this.rsbSink = rsbSink;
		this.groupIdx = group;
		
		this.results = results;
		this.threadTokens = threadTokens;
		this.counter = counter;
		
		this.usgProd = new Usage[] {Usage.Q, Usage.QZ};
		this.usgAttr = new Usage[] {Usage.Z, Usage.QZ};
		
		
		// Part 0 and part 1 of the group id are the source and sink keys used to look up each
		// entry's usage in both sum methods.
		source = model.getUserGroupIDs().get(this.uGrpCodes.convertToSuperListIndex(groupIdx)).getPart(0);
		sink = model.getUserGroupIDs().get(this.uGrpCodes.convertToSuperListIndex(groupIdx)).getPart(1);
		
		
		f = 0.0;
	}
	
	@Override
	public void run() {

		System.out.println(counter+". starts");
		
		Double allAtt = sumAllAttraction(groupIdx);
		Double allProd = sumAllProduction(groupIdx);
		
		// Example: production 300 and attraction 200 give f = 1.5. With attraction 0 the division
		// is skipped and f keeps 0.0.
		if (allAtt != 0.0) {
			f = allProd/allAtt;
		}
		
		runCore();
				

		try {
			System.out.println(counter+". puts jobpacket for group "+ uGrpCodes.get(groupIdx).toString());
			// put blocks while the result queue is full, so the token goes back only after this
			// packet has been queued.
			results.put(new AttributeContJobPacket(trips, uGrpCodes.get(groupIdx).toString()));
			System.out.println(counter+". puts token back");
			threadTokens.put(Computation.TOKEN);
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
		
	}
	
	protected abstract void runCore();
	
	/**
	 * Adds value times production rate of this zone for every non-empty entry whose usage for this
	 * group matches one of usg. Indices are mapped to the model's full lists first. Example: value
	 * 100 at rate 0.5 adds 50.
	 */
	protected Double sumProduction (int zoneIdx , int uGrpIdx, Usage[] usg){
		Double value = new Double(0.0);
		
		for(int i=0;i<ssgCodes.size();i++){
			for(Usage u:usg){
				if(model.getSsgUsageByUGrp(ssgCodes.get(i).getPart(0), source, sink)==u){
					value = new Double ( value + model.getSsgValues().getValue(zoneCodes.convertToSuperListIndex(zoneIdx),ssgCodes.convertToSuperListIndex(i)) * model.getProdRates().getValue(zoneCodes.convertToSuperListIndex(zoneIdx),ssgCodes.convertToSuperListIndex(i),uGrpCodes.convertToSuperListIndex(uGrpIdx)));
				}
			}
		}
		return value;
	}
	
	
	/**
	 * Works like sumProduction but with attraction rates. When isSummingAll is false, each term is
	 * also multiplied by f and by the elasticity at minMaxIdx: attraction elasticities if usg is
	 * usgAttr, production ones otherwise. Example: 100 times rate 0.2 is 20, times f 1.5 is 30,
	 * times elasticity 0.8 is 24.
	 */
	protected Double sumAttraction (int zoneIdx , int uGrpIdx , boolean isSummingAll , int minMaxIdx , Usage[] usg){
		Double value = new Double(0.0);
		for(int i=0;i<ssgCodes.size();i++){
			for(Usage u:usg){
				if(model.getSsgUsageByUGrp(ssgCodes.get(i).getPart(0), source, sink)==u){
					Double term = new Double ( model.getSsgValues().getValue(zoneCodes.convertToSuperListIndex(zoneIdx),ssgCodes.convertToSuperListIndex(i))*model.getAttRates().getValue(zoneCodes.convertToSuperListIndex(zoneIdx),ssgCodes.convertToSuperListIndex(i),uGrpCodes.convertToSuperListIndex(uGrpIdx)));
					if (!isSummingAll){
						term = new Double ( term*f );
						Double ue = 0.0;
						if (usg == usgAttr){
							ue= model.getAttElasticities().getValue(zoneCodes.convertToSuperListIndex(zoneIdx),ssgCodes.convertToSuperListIndex(i),uGrpCodes.convertToSuperListIndex(uGrpIdx))[minMaxIdx];
							
						}else{
							ue= model.getProdElasticities().getValue(zoneCodes.convertToSuperListIndex(zoneIdx),ssgCodes.convertToSuperListIndex(i),uGrpCodes.convertToSuperListIndex(uGrpIdx))[minMaxIdx];
						}
						
						term = new Double ( term*ue );
						System.out.println("value "+term);
						System.out.println("f "+f);
					}
					value = new Double ( value + term );
				}
			}
		}
			
		return value;
	}
	
	protected Double sumAllProduction(int uGrpIdx){
		Double value = new Double (0.0);
		for(int i=0; i < zoneCodes.size(); i++){
			value = new Double(value + sumProduction(i, uGrpIdx, usgProd));
		}
		return value;
	}
	
	protected Double sumAllAttraction(int uGrpIdx){
		Double value = new Double (0.0);
		for(int i=0; i < zoneCodes.size(); i++){
			value = new Double(value + sumAttraction(i, uGrpIdx, true, -1, usgAttr));
		}
		return value;
	}
	
	

}
