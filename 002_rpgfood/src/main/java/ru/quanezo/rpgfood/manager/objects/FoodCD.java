/*
 * Pairs a food id with a long end time; both are set once and only read afterward.
 */
package ru.quanezo.rpgfood.manager.objects;

public class FoodCD {

	/*  
	 *  Файл обьекта перезарядки еды.
	 */
	
	private String id;
	private long time; 
	
	public FoodCD(String id, long time){
		this.id=id;
		this.time=time;
	}
	
	public String getFoodId(){
		return this.id;
	}
	
	public long getTimeEnd(){
		return this.time;
	}
	
}
