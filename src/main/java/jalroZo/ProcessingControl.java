/*
 * Creates one task per thread and gives each its index and the thread count. Each task also gets
 * its own CriteriaCompliance object that shares the criteria lists. A processing plan built from
 * the task is then attached back to it. run starts all tasks on separate threads, waits for every
 * one, then sends a COMP_END event to observers. The two constructors differ only in whether tasks
 * are made from a task type or from a scalar function and its parameters.
 */
package jalroZo;

import bewertung.functions.FunctionFactory;

import evlero.model.IModel;

import common.events.ComputationEvent;

import java.util.ArrayList;
import java.util.Observable;

import jalroZo.collectingPlans.ICollectingPlan;
import jalroZo.processingPlans.IProcessingPlan;
import jalroZo.processingPlans.ProcessingPlanFactory;
import jalroZo.tasks.ITask;
import jalroZo.tasks.TaskFactory;
import jalroZo.tasks.TaskParams;

public class ProcessingControl extends Observable implements Runnable{
  
  private ArrayList<ITask> tasks = new ArrayList<ITask>();
  
  public ProcessingControl(int numberOfThreads, IProcessingPlan.Type uType, 
      ICollectingPlan.Type sType,
      TaskFactory.Type tType, 
      IModel model, 
      CriteriaCompliance cc,
      TaskParams tp){
    
    // With zero or fewer threads no tasks are made, and run notifies observers at once.
    for(int i=0; i<numberOfThreads; i++){
      CriteriaCompliance ccc = cc.cloneWithRef();
      ITask t = TaskFactory.createTask(tType, model, tp, ccc, i, numberOfThreads);
      IProcessingPlan p = ProcessingPlanFactory.createProcessingPlan(t, tp, uType, sType);
      // The plan is built from the task and then set on it, so each task and its plan refer to
      // each other.
      t.setProcessingPlan(p);
      tasks.add(t);
    }
  }
  
  public ProcessingControl(int numberOfThreads, IProcessingPlan.Type uType, 
      ICollectingPlan.Type sType, 
      FunctionFactory.ScalarFunction fType, 
      double[] params, 
      IModel model, 
      CriteriaCompliance cc,
      TaskParams tp){
    
    for(int i=0; i<numberOfThreads; i++){
      CriteriaCompliance ccc = cc.cloneWithRef();
      ITask t = TaskFactory.createTask(fType, params, model, tp, ccc, i, numberOfThreads);
      IProcessingPlan p = ProcessingPlanFactory.createProcessingPlan(t, tp, uType, sType);
      t.setProcessingPlan(p);
      tasks.add(t);
    }
  }
  
  public ArrayList<ITask> getTasks(){
    return tasks;
  }
  
  @Override
  public void run() {
    
    ArrayList<Thread> ts = new ArrayList<Thread>();
    
    // Every thread is started before any join, so the tasks run at the same time.
    for(ITask t : tasks){
      Thread thread = new Thread(t);
      ts.add(thread);
      thread.start();
    }
    
    for(Thread t : ts){
      try {
        // An interrupted join is printed and the loop moves on to the next thread. The COMP_END
        // event is still sent, even if that thread has not finished.
        t.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // Observable sends nothing unless setChanged is called before notifyObservers.
    setChanged();
    notifyObservers(new ComputationEvent(this, ComputationEvent.Type.COMP_END, ""));
  }
}
