/*
 * Checks that the screen tracks several fingers at once. Each finger placed on the picture shows a
 * dot marker at its position, and the start button appears once five fingers are down together and
 * leads on to the instructions. The exit button instead offers an alert that opens level eleven.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageButton;
import android.widget.ImageView;

public class FingerTest extends Activity implements OnTouchListener{
	
	int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        
        // All markers and the start button start hidden, and only landing fingers reveal them.
        ImageView dot1 = (ImageView)findViewById(R.id.dot1);
        dot1.setVisibility(View.INVISIBLE);
        ImageView dot2 = (ImageView)findViewById(R.id.dot2);
        dot2.setVisibility(View.INVISIBLE);
        ImageView dot3 = (ImageView)findViewById(R.id.dot3);
        dot3.setVisibility(View.INVISIBLE);
        ImageView dot4 = (ImageView)findViewById(R.id.dot4);
        dot4.setVisibility(View.INVISIBLE);
        ImageView dot5 = (ImageView)findViewById(R.id.dot5);
        dot5.setVisibility(View.INVISIBLE);
        ImageView dot6 = (ImageView)findViewById(R.id.dot6);
        dot6.setVisibility(View.INVISIBLE);
        ImageView dot7 = (ImageView)findViewById(R.id.dot7);
        dot7.setVisibility(View.INVISIBLE);
        
        ImageButton start = (ImageButton)findViewById(R.id.startButton);
        start.setVisibility(View.INVISIBLE);
        
        ImageView img = (ImageView) findViewById(R.id.picture_place);

        // Returning true consumes the down event, so the view also gets the later pointer-down
        // events of the gesture.
        img.setOnTouchListener(
        		new OnTouchListener(){
        	       	public boolean onTouch(View v,MotionEvent event){
        	       		
        	       			handleTouch(event);
        	       			return true;
        	       		
        	       	}});
 
    }
	 
  /**
   * Shows a marker for each finger as it lands, moving marker n to pointer index n-1 for the nth
   * finger. Lift events are not handled, so markers stay visible where they were placed. Always
   * returns true.
   */
  public boolean handleTouch(MotionEvent event){
	    
	  	
  		int action = event.getActionMasked();
  		int backaction = action&MotionEvent.ACTION_MASK;
	
		final int pIdx = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		event.getPointerId(pIdx);
		// Includes the finger now going down, so the fifth finger gives 5.
		int pCnt = event.getPointerCount();
		
	
	       if(backaction == MotionEvent.ACTION_DOWN){

	    		   ImageView dot1 = (ImageView)findViewById(R.id.dot1); //Neuer Finger-Punkt wird visuell dargestellt
	    		   dot1.setX(event.getX(0));
	    		   dot1.setY(event.getY(0));
	    		   dot1.setVisibility(View.VISIBLE);
	    		   
	       }
	
	       if(backaction == MotionEvent.ACTION_POINTER_DOWN){
	    	   // Counts of six or more have no case, so markers 6 and 7 are never shown here. Each
	    	   // case returns, so none falls through.
	    	   switch (pCnt){
	       
	       case 2:
	    		   
	    		   ImageView dot2 = (ImageView)findViewById(R.id.dot2);
		    	   dot2.setX(event.getX(1));
		    	   dot2.setY(event.getY(1));
		    	   dot2.setVisibility(View.VISIBLE);
	    		   
	    		   return true;
	    		   
	       case 3:
	    		   
	    		   ImageView dot3 = (ImageView)findViewById(R.id.dot3);
		    	   dot3.setX(event.getX(2));
		    	   dot3.setY(event.getY(2));
		    	   dot3.setVisibility(View.VISIBLE);
	    		   
	    		   return true;
	    		   
	       case 4:
	    		   
	    		   ImageView dot4 = (ImageView)findViewById(R.id.dot4);
		    	   dot4.setX(event.getX(3));
		    	   dot4.setY(event.getY(3));
		    	   dot4.setVisibility(View.VISIBLE);
	    		    
	    		   return true;
	    		   
	       case 5:
	    		   
	    		   ImageView dot5 = (ImageView)findViewById(R.id.dot5);
		    	   dot5.setX(event.getX(4));
		    	   dot5.setY(event.getY(4));
		    	   dot5.setVisibility(View.VISIBLE);
	    		   
		    	   // The start button appears on the fifth finger and stays visible after fingers
		    	   // lift.
		    	   ImageButton start = (ImageButton)findViewById(R.id.startButton); //Der StartButton erscheint, wenn 5 Finger den Screen berühren
		           start.setVisibility(View.VISIBLE);
	    		    
	    		   return true;
	    		   
	    	}
	       
	       }

		return true;
		}



	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	

	/**
	 * Shows an alert whose single "Try out!" button opens LevelEleven and closes this screen.
	 */
	public void exitButtonClick(View view){
        AlertDialog alertDialog = new AlertDialog.Builder(FingerTest.this).create();
        alertDialog.setTitle("We are sorry, but..");
        alertDialog.setMessage("your Mobile Device don't detect Multitouches! But you can try out level 11 to 18!"); //Nachricht und Überschrift der AlertBox
        alertDialog.setButton("Try out!", new DialogInterface.OnClickListener() { //Im Falle eines Klicks auf "Try out!" wird Level 11 gestartet
	      

         public void onClick(DialogInterface dialog, int which) {
            Intent start = new Intent(FingerTest.this,LevelEleven.class);
   		    startActivity(start);
   		    finish();
		    	   
          }
         });
         alertDialog.show();
	}
	
	/**
	 * Opens Instructions and finishes this activity, so back does not return to the finger test.
	 */
	public void startButtonClick(View view){
		Intent instructions = new Intent(this,Instructions.class);
		startActivity(instructions);
		this.finish();
	}
}
