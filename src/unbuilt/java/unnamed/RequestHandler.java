/*
 * Handles ad requests in one of two modes fixed by the constructor. Mode 0 delegates the check to
 * another handler and runs its work on an executor. Mode 1 chains staged tasks around a
 * CustomRenderedAdStub. canHandle vets a request for the mode, then handle returns a Task for it.
 * The loosely typed fields are cast back per mode, so each must hold the type its mode's
 * constructor stored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class RequestHandler implements RequestHandler2 {
  public final ComponentGraph factory;


	/**
	 * handle casts this field to Executor2 in both modes, so the second constructor must also be
	 * given an Executor2.
	 */
	public final LightExecutor requestHandler;
	/**
	 * 0 from the first constructor and 1 from the second. Both switches test only for 0 and send
	 * every other value to the custom-render branch.
	 */
	public final int mode;
	public final Object context;
	public final Object adRenderer;
	public final Object pipeline;
  
  /**
   * Mode 0: context must be the RequestHandler4 that canHandle delegates to.
   */
  public RequestHandler(
      ComponentGraph factory,
      RequestHandler4 context,
      ListenerCollection adRenderer,
      ScheduledExecutorService pipeline,
      Executor2 requestHandler) {
	  
	  this.mode = 0;
    this.factory = factory;
    this.context = context;
    this.adRenderer = adRenderer;
    this.pipeline = pipeline;
    this.requestHandler = requestHandler;
  }
  
  /**
   * Mode 1: pipeline must be the RequestBuilder that stages tasks, and adRenderer the listener
   * whose presence canHandle checks.
   */
  public RequestHandler(Context context, ComponentGraph factory,
			RequestBuilder pipeline, LightExecutor  requestHandler, CustomRenderedAdLoadedListener adRenderer) {
	  super();
		  this.mode = 1;
		    this.factory = factory;
		    this.context = context;
		    this.adRenderer = adRenderer;
		    this.pipeline = pipeline;
		    this.requestHandler = requestHandler;
	}

@Override
  public boolean canHandle(NetworkTransport transport, AdParams adParams) {
	  
	  switch(this.mode) {
	  default:
	    // Accepts only with a listener and params carrying info with a template id. handle reads
	    // adParams.info without checking, so it needs this to have passed.
	    return ((CustomRenderedAdLoadedListener) this.adRenderer) != null
	        && adParams.info != null
	        && adParams.info.templateId != null;
      case 0:
		  // Needs an ad unit on the request config and then the wrapped handler's approval; &&
		  // skips the delegate when the ad unit is null.
		  return ((AdUnitConfig) transport.request.config).getAdUnit() != null
			        && ((RequestHandler4) context).canHandle(transport, adParams);
	  }
	
  }

  @Override
  public Task handle(NetworkTransport transport, AdParams adParams) {
	  
	  switch(this.mode) {
	  default:
		  Context context = (Context) this.context;
	    final RequestHandler requestHandler = this;
		  // The view and the first ad slot, cast to ActivityHandle, make up the EmptyResultView
		  // given to the overlay component.
		  View view = new View(context); 
		  ActivityHandle token = (ActivityHandle) adParams.adSlots.get(0);
		  EmptyResultView resultView = new EmptyResultView(view, token);
		  AdListener3 adListener = new AdListener3(transport, adParams, null);
		  ComponentGraph factory = requestHandler.factory;
		  ComponentGraph selfRef = factory.selfRef;

		  CoreDependencies coreDependencies = factory.context;
	      // Built from the factory's dependencies and selfRef; its five providers below supply the
	      // DataUploader's parts.
	      OverlayComponent overlayComponent = new OverlayComponent(coreDependencies, selfRef, adListener, resultView);
	  
	    ProtectedSetHolder sessionHolder = (ProtectedSetHolder) overlayComponent.sessionProvider.get();
	    UnmodifiableSet overlaySet = (UnmodifiableSet) overlayComponent.overlayProvider.get();
	    FileCache fileCache = (FileCache) overlayComponent.animationProvider.get();
	    Device device = (Device) overlayComponent.executorProvider.get();
	    StorageHandle storageHandle = (StorageHandle) overlayComponent.requestProvider.get();
	    DataUploader uploader =
	        new DataUploader(
	        		sessionHolder,
	        		overlaySet, 
	        		 fileCache, 
	                device, 
	                 storageHandle
	        );

	    String formatName = adParams.info.formatName;
	    String templateId = adParams.info.templateId;
	     CustomRenderedAdStub cras = new CustomRenderedAdStub(uploader, formatName, templateId);

	  RenderStage synStage = RenderStage.CUSTOM_RENDER_SYN;
	  MixedTaskHandler mixedHandler = new MixedTaskHandler(requestHandler, 20, cras);
	  
	  CacheTask cacheTask = new CacheTask(mixedHandler, 29);
	  
	  CompletedTask defaultPriority = RequestBuilder.DEFAULT_PRIORITY;
	  List noDependencies = Collections.emptyList();
	  
	  // The cache task is submitted before any stage exists. The returned Task becomes the SYN
	  // owner's current task, with no tag and an empty dependency list.
	  final Task submitted = ((Executor2) requestHandler.requestHandler).submit(cacheTask);
	  
	  RequestBuilder pipeline = (RequestBuilder) requestHandler.pipeline;
	  
	  TaskOwner synOwner = new TaskOwner(pipeline, synStage, null, defaultPriority, noDependencies, submitted);
	  
	  RenderStage ackStage = RenderStage.CUSTOM_RENDER_ACK;
	  
	  TaskOwner ackOwner = pipeline.newSingleTask(synOwner.getTask(), ackStage);
	  
	  // The controller is created here, on the calling thread, and wrapped as a completed task for
	  // the transform.
	  CompletedTask controllerTask = MediaBoxParser.completedTask(overlayComponent.createController());

	  final IndexedTask indexedTask = new IndexedTask(controllerTask, 4);

	  Executor2 mainExecutor = AppExecutors.mainExecutor;

	 // The ACK stage's current task is transformed with the indexed controller task on the main
	 // executor.
	 TransformedTask checkControllerAvailable = MediaBoxParser.transformAsync((Task) ackOwner.current, indexedTask, mainExecutor);
	 Task sourceTask = (Task) ackOwner.source;
	  List dependencies = (List) ackOwner.dependencies;
	  RequestBuilder owner = (RequestBuilder) ackOwner.owner;
	  Object stage = ackOwner.stage;
	  String tag = (String) ackOwner.tag;
	  
	  // Copies the ACK owner's owner, stage, tag, source and dependencies and replaces only the
	  // current task, so the returned Task is the transformed one.
	  TaskOwner result = new TaskOwner(owner, stage, tag, sourceTask, dependencies, checkControllerAvailable);
	  
	  return result.getTask();
    
      case 0:
		  // Mode 0 does its work in an ActionCallable and returns the Task the executor gives
		  // back.
		  ActionCallable actionCallable = new ActionCallable(this, transport, adParams, 3);
		    return ((Executor2) this.requestHandler).submit(actionCallable);
	  }

  }
}
