/*
 * A single Runnable that performs many unrelated small jobs. The int type given at construction
 * selects the job, and run() applies it to the stored target, casting the target to the class that
 * case expects. A mismatched pair therefore fails with ClassCastException. Jobs include repeating
 * button clicks, list auto-scroll frames, delegating a WorkManager worker after a constraint
 * check, Room table invalidation, main-thread value delivery, lifecycle pause and stop dispatch,
 * signal collection and one-time AdShield setup. Longer jobs live in private helpers called from
 * the switch. Any type not listed goes to ErrorHandler2.handle.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import pop.bubble.bezier.AutoRepeatButton;
import pop.bubble.bezier.AutoRepeatButtonInvalidate;
import pop.bubble.bezier.GameActivity;

public final class TaskRunner implements Runnable {
   // selects which task run() performs on the target
   public final int type;
   /**
    * The object the chosen job acts on; each case casts it without checking.
    */
   public final Object target;

   public TaskRunner(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Double-checked initialization. The unlocked check skips the monitor once enabled is set, and
    * the second check under CrashReporter.initialized keeps two threads from both loading.
    */
   private final void initAdShield() {
      if(((CrashReporter)this.target).enabled != null) {
         return;
      }

      synchronized(CrashReporter.initialized) {
         if(((CrashReporter)this.target).enabled == null) {
            boolean enabled = false;
            boolean flag = false;

            try {
               // If reading the config throws IllegalStateException, the flag stays false and
               // AdShield is treated as off.
               flag = (Boolean)ConfigKeys.adShieldEnabled.get();
            } catch (IllegalStateException e) {
            }

            // enabled becomes true only when the load succeeds. A load failure leaves it false,
            // but initialization still counts as done.
            if(flag) {
               try {
                  CrashReporter.logger = AdShieldLoader.load(((CrashReporter)this.target).config.context, "ADSHIELD");
                  enabled = flag;
               } catch (Throwable e) {
               }
            } else {
               enabled = flag;
            }

            ((CrashReporter)this.target).enabled = enabled;
            // initialized is opened only after enabled has been assigned.
            CrashReporter.initialized.open();
            return;
         }
      }
   }

   /**
    * Runs under the read side of the database's closeLock. Each early return still passes through
    * the finally, so the lock is always released. An IllegalStateException or SQLiteException is
    * logged and leaves set null, so observers are skipped.
    */
   private final void runInvalidation() {
      Lock lock = ((InvalidationTracker)this.target).database.closeLock.readLock();
      Set set;

      refresh: {
         try {
            set = null;
            RuntimeException error;

            try {
               lock.lock();
               if(!((InvalidationTracker)this.target).collectInvalidatedTables()) {
                  return;
               }

               // Consumes the pending flag atomically; a later run proceeds only after pending is
               // set to true again.
               if(!((InvalidationTracker)this.target).pending.compareAndSet(true, false)) {
                  return;
               }

               // Does nothing while the writable database is inside a transaction.
               if(((SQLiteDatabase)((InvalidationTracker)this.target).database.openHelper.getWritableDatabase().database).inTransaction()) {
                  return;
               }

               DatabaseCore database = ((InvalidationTracker)this.target).database;
               // With wrapInTransaction, the read and its cleanup share one transaction, which is
               // marked successful only if collectInvalidatedTables returns without throwing.
               if(database.wrapInTransaction) {
                  DatabaseWrapper wrapper = database.openHelper.getWritableDatabase();
                  wrapper.beginTransaction2();

                  try {
                     set = this.collectInvalidatedTables();
                     wrapper.setTransactionSuccessful2();
                  } finally {
                     wrapper.endTransaction2();
                  }
                  break refresh;
               }

               set = this.collectInvalidatedTables();
               break refresh;
            } catch (IllegalStateException e) {
               error = e;
            } catch (SQLiteException e) {
               error = e;
            }

            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", error);
         } finally {
            lock.unlock();
         }
      }

      // Observers are reached only when the read succeeded and found at least one invalidated
      // table.
      if(set != null && !set.isEmpty()) {
         ObserverMap observers = ((InvalidationTracker)this.target).observers;
         synchronized(observers) {
            ObserverIterator iterator = (ObserverIterator)((InvalidationTracker)this.target).observers.iterator();
            if(iterator.hasNext()) {
               ((ObserverWrapper)((Map.Entry)iterator.next()).getValue()).getClass();
               throw null;
            }
         }
      }
   }

   /**
    * Under the mutex, takes the pending state and replaces it with CallbackDispatcher.LOCK, so a
    * value posted afterwards is kept apart from this one. Then, on the main thread, it counts a
    * new version, stores the taken state as the snapshot and delivers it.
    */
   private final void setValueOnMainThread() {
      Object pendingState;
      synchronized(((CallbackDispatcher)this.target).mutex) {
         pendingState = ((CallbackDispatcher)this.target).state;
         ((CallbackDispatcher)this.target).state = CallbackDispatcher.LOCK;
      }

      CallbackDispatcher dispatcher = (CallbackDispatcher)this.target;
      dispatcher.getClass();
      MainThreadExecutor.getInstance().delegate.getClass();
      // Throws IllegalStateException off the main thread; by then the state has already been taken
      // from the dispatcher.
      if(Looper.getMainLooper().getThread() != Thread.currentThread()) {
         throw new IllegalStateException(Strings.concat("Cannot invoke ", "setValue", " on a background thread"));
      }

      ++dispatcher.counter;
      dispatcher.snapshot = pendingState;
      dispatcher.deliver(null);
   }

   // runs one collection at a time; a call made while one is running does nothing
   private final void runCollection() {
      synchronized(((SignalCollector)this.target).lock) {
         if(((SignalCollector)this.target).running) {
            return;
         }

         ((SignalCollector)this.target).running = true;
      }

      try {
         // Exceptions from collect go to reporter.report with the constants 2023 and -1L instead
         // of propagating.
         SignalCollector.collect((SignalCollector)this.target);
      } catch (Exception e) {
         ((SignalCollector)this.target).reporter.report(2023, -1L, e);
      }

      // running is cleared under the same lock that set it, so the next call can start a
      // collection.
      synchronized(((SignalCollector)this.target).lock) {
         ((SignalCollector)this.target).running = false;
      }
   }

   /**
    * Reads every row of room_table_modification_log marked invalidated = 1 and collects the int in
    * the first column as a table id; duplicates collapse in the set. The cursor is closed even if
    * reading throws. cleanupStatement runs only when at least one id was found. runInvalidation
    * calls this while holding the close lock and, when configured, inside a transaction.
    */
   public HashSet collectInvalidatedTables() {
      HashSet tableIds = new HashSet<>();
      Cursor cursor = ((InvalidationTracker)this.target).database.query(new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 2));

      try {
         while(cursor.moveToNext()) {
            tableIds.add(cursor.getInt(0));
         }
      } finally {
         cursor.close();
      }

      if(!tableIds.isEmpty()) {
         ((InvalidationTracker)this.target).cleanupStatement.execute();
      }

      return tableIds;
   }

   @Override
   public final void run() {
      long noDuration = 0L;
      String className = null;
      switch(this.type) {
      case 0: {
         // Clicks once, then schedules repeatRunnable on the button again after repeatDelay
         // milliseconds.
         AutoRepeatButton button = (AutoRepeatButton)this.target;
         button.performClick();
         button.postDelayed(button.repeatRunnable, button.repeatDelay);
         return;
      }
      case 1: {
         // Same as the previous case, for the button variant that also invalidates.
         AutoRepeatButtonInvalidate button = (AutoRepeatButtonInvalidate)this.target;
         button.performClick();
         button.postDelayed(button.repeatRunnable, button.repeatDelay);
         return;
      }
      case 2: {
         AutoScroller scroller = (AutoScroller)this.target;
         if(scroller.animating) {
            boolean needsReset = scroller.needsReset;
            TransitionCurve curve = scroller.curve;
            // On the first frame after a reset, the curve restarts at the current animation time
            // with no stop time set. lastDeltaTime is set so that the first delta is measured from
            // the start.
            if(needsReset) {
               scroller.needsReset = false;
               curve.getClass();
               long startTime = curve.startTime = AnimationUtils.currentAnimationTimeMillis();
               curve.stopTime = -1L;
               curve.lastDeltaTime = startTime;
               curve.stopValue = 0.5F;
            }

            // Stops once a stop time was set and its rampDownDuration has also passed, or when
            // shouldAnimate is false; otherwise it scrolls one step and reposts itself.
            if(curve.stopTime > 0L
                    && AnimationUtils.currentAnimationTimeMillis() > curve.stopTime + curve.rampDownDuration
                    || !scroller.shouldAnimate()) {
               scroller.animating = false;
            } else {
               boolean needsCancel = scroller.needsCancel;
               View view = scroller.target;
               // Sends one ACTION_CANCEL event (action 3) at the current uptime, once, so that a
               // touch already in progress is cancelled before scrolling.
               if(needsCancel) {
                  scroller.needsCancel = false;
                  long uptimeMillis;
                  long eventTime = uptimeMillis = SystemClock.uptimeMillis();
                  MotionEvent event = MotionEvent.obtain(uptimeMillis, eventTime, 3, 0.0F, 0.0F, 0);
                  view.onTouchEvent(event);
                  event.recycle();
               }

               if(curve.lastDeltaTime == 0L) {
                  throw new RuntimeException("Cannot compute scroll delta before calling start()");
               }

               long now = AnimationUtils.currentAnimationTimeMillis();
               float value = curve.volumeAt(now);
               long elapsed = now - curve.lastDeltaTime;
               curve.lastDeltaTime = now;
               // The factor 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5. For
               // example, v = 0.5, 16 ms elapsed and deltaY = 10 give 16 × 1 × 10 = 160, truncated
               // to int.
               int delta = (int)(elapsed * (value * 4.0F + -4.0F * value * value) * curve.deltaY);
               ListScrollHelper.scrollListBy(scroller.listView, delta);
               WeakHashMap viewInfoMap = DragUtils.viewInfoMap;
               // Reposts this same runner for the next animation frame, which keeps the loop going
               // while animating stays true.
               ViewAnimationHelper.postOnAnimation(view, this);
            }
         }

         return;
      }
      case 3: {
         Object value = ((ValueHolder)this.target).value;
         return;
      }
      case 4: {
         ConstraintTrackingWorker worker = (ConstraintTrackingWorker)this.target;
         // A missing or non-String class name leaves className null, which TextUtils.isEmpty
         // treats as empty.
         Object argument = worker.getInputData().if__2.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
         if(argument instanceof String) {
            className = (String)argument;
         }

         // An empty name, a factory that returns no worker, or a missing work spec each end the
         // work with a failure result.
         if(TextUtils.isEmpty(className)) {
            WorkLogger.getInstance().error(ConstraintTrackingWorker.static_, "No worker to delegate to.");
            FailureResult failure = new FailureResult();
            worker.public_.catch_(failure);
         } else if((worker.return_ = worker.getWorkerFactory()
                 .if__2(worker.getApplicationContext(), className, worker.while_)) == null) {
            WorkLogger.getInstance().debug(ConstraintTrackingWorker.static_, "No worker to delegate to.");
            FailureResult failure = new FailureResult();
            worker.public_.catch_(failure);
         } else {
            WorkSpecRecord spec = WorkManagerHost.getInstance(worker.getApplicationContext()).workDatabase.workSpecDao().getWorkSpec(worker.getId().toString());
            if(spec == null) {
               FailureResult failure = new FailureResult();
               worker.public_.catch_(failure);
            } else {
               // Tracks only this worker's spec. When all its constraints are met, the delegate's
               // startWork runs and its result is forwarded by a listener on the background
               // executor; otherwise a retry is requested.
               ConstraintsTracker tracker = new ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
               tracker.replace(Collections.singletonList(spec));
               if(tracker.areAllConstraintsMet(worker.getId().toString())) {
                  WorkLogger.getInstance().debug(ConstraintTrackingWorker.static_, StringConcat.concatStrings("Constraints met for delegate ", className));

                  try {
                     PendingResult pendingResult = worker.return_.startWork();
                     pendingResult.addListener(new DispatchRunnable2(4, worker, pendingResult, false), worker.getBackgroundExecutor());
                  } catch (Throwable e) {
                     WorkLogger logger = WorkLogger.getInstance();
                     String tag = ConstraintTrackingWorker.static_;
                     logger.debugWithError(tag, Strings.concat("Delegated worker ", className, " threw exception in startWork."), e);
                     Object lock;
                     // If startWork throws, the native_ flag, read under the import_ lock, chooses
                     // a retry over a failure.
                     lock = worker.import_;
                     synchronized(lock) {
                        if(worker.native_) {
                           WorkLogger.getInstance().debug(tag, "Constraints were unmet, Retrying.");
                           RetryResult retry = new RetryResult();
                           worker.public_.catch_(retry);
                        } else {
                           FailureResult failure = new FailureResult();
                           worker.public_.catch_(failure);
                        }
                     }
                  }
               } else {
                  WorkLogger.getInstance().debug(ConstraintTrackingWorker.static_, Strings.concat("Constraints not met for delegate ", className, ". Requesting retry."));
                  RetryResult retry = new RetryResult();
                  worker.public_.catch_(retry);
               }
            }
         }

         return;
      }
      case 5:
         ((ThreadLocal)((ConfigHolder5)this.target).threadFlag).set(Boolean.TRUE);
         return;
      case 6:
         ((DismissableDialogFragment)this.target).dismissListener.onDismiss(null);
         return;
      case 7: {
         // Advances the animation, then invalidates so that the new frame is drawn.
         DrawableContainer container = (DrawableContainer)this.target;
         container.animate(true);
         container.invalidateSelf();
         return;
      }
      case 8: {
         AdRendererBase renderer = (AdRendererBase)this.target;
         // pendingUpdate is cleared before the state change is applied.
         renderer.pendingUpdate = null;
         renderer.drawableStateChanged();
         return;
      }
      case 9: {
         // Starts a fade-out only from state 1 (whose running animation is cancelled first) or
         // state 2; any other state returns unchanged. It animates from the current animated value
         // to 0 over 500 ms and marks state 3.
         ScrollbarFader fader = (ScrollbarFader)this.target;
         int animationState = fader.animationState;
         ValueAnimator animator = fader.showHideAnimator;
         if(animationState != 1) {
            if(animationState != 2) {
               return;
            }
         } else {
            animator.cancel();
         }

         fader.animationState = 3;
         animator.setFloatValues((Float)animator.getAnimatedValue(), 0.0F);
         animator.setDuration(500);
         animator.start();
         return;
      }
      case 10: {
         FragmentBase fragment = (FragmentBase)this.target;
         if(fragment.rootView != null) {
            fragment.getViewOwner().getClass();
         }

         return;
      }
      case 11:
         ((AdRenderPipeline)this.target).noop();
         throw null;
      case 12: {
         // Hides the overlay by clearing overlayShown and setting visibility 8 (View.GONE).
         GameActivity activity = (GameActivity)this.target;
         activity.gameView.gameState.getClass();
         activity.gameView.gameState.overlayShown = false;
         activity.overlay.setVisibility(8);
         return;
      }
      case 13:
         this.runInvalidation();
         return;
      case 14:
         this.setValueOnMainThread();
         return;
      case 15: {
         // Sends ON_PAUSE only when no resume is counted, and ON_STOP only when nothing is started
         // and a pause has been sent, so a stop is never dispatched before a pause.
         LifecycleTarget owner = (LifecycleTarget)this.target;
         int resumedCount = owner.resumedCount;
         LifecycleRegistry registry = owner.registry;
         if(resumedCount == 0) {
            owner.pauseSent = true;
            registry.handleEvent(Event.ON_PAUSE);
         }

         if(owner.startedCount == 0 && owner.pauseSent) {
            registry.handleEvent(Event.ON_STOP);
            owner.stopSent = true;
         }

         return;
      }
      case 16: {
         // Acts only when an animator is set and at least one of removals, moves, changes or
         // additions is pending.
         ItemAnimatorBase itemAnimator = ((RecyclerView)this.target).itemAnimator;
         if(itemAnimator != null) {
            PendingItemAnimator animator = (PendingItemAnimator)itemAnimator;
            ArrayList removals = animator.pendingRemovals;
            boolean hasRemovals = !removals.isEmpty();
            ArrayList moves = animator.pendingMoves;
            boolean hasMoves = !moves.isEmpty();
            ArrayList changes = animator.pendingChanges;
            boolean hasChanges = !changes.isEmpty();
            ArrayList additions = animator.pendingAdditions;
            boolean hasAdditions = !additions.isEmpty();
            if(hasRemovals || hasMoves || hasAdditions || hasChanges) {
               Iterator iterator = removals.iterator();
               if(iterator.hasNext()) {
                  NativeAdUtils.consume(iterator.next());
                  throw null;
               }

               removals.clear();
               if(hasMoves) {
                  ArrayList batch = new ArrayList<>();
                  batch.addAll(moves);
                  ArrayList movesList = animator.movesList;
                  movesList.add(batch);
                  moves.clear();
                  if(hasRemovals) {
                     NativeAdUtils.consume(batch.get(0));
                     throw null;
                  }

                  Iterator batchIterator = batch.iterator();
                  if(batchIterator.hasNext()) {
                     NativeAdUtils.consume(batchIterator.next());
                     throw null;
                  }

                  batch.clear();
                  movesList.remove(batch);
               }

               if(hasChanges) {
                  ArrayList batch = new ArrayList<>();
                  batch.addAll(changes);
                  ArrayList changesList = animator.changesList;
                  changesList.add(batch);
                  changes.clear();
                  if(hasRemovals) {
                     NativeAdUtils.consume(batch.get(0));
                     throw null;
                  }

                  Iterator batchIterator = batch.iterator();
                  if(batchIterator.hasNext()) {
                     NativeAdUtils.consume(batchIterator.next());
                     throw null;
                  }

                  batch.clear();
                  changesList.remove(batch);
               }

               if(hasAdditions) {
                  ArrayList batch = new ArrayList<>();
                  batch.addAll(additions);
                  ArrayList additionsList = animator.additionsList;
                  additionsList.add(batch);
                  additions.clear();
                  if(hasRemovals || hasMoves || hasChanges) {
                     Math.max(hasMoves ? animator.moveDuration : 0L, hasChanges ? animator.changeDuration : noDuration);
                     NativeAdUtils.consume(batch.get(0));
                     throw null;
                  }

                  Iterator batchIterator = batch.iterator();
                  if(batchIterator.hasNext()) {
                     NativeAdUtils.consume(batchIterator.next());
                     throw null;
                  }

                  batch.clear();
                  additionsList.remove(batch);
               }
            }
         }

         return;
      }
      case 17:
         ((StaggeredGridLayoutManager)this.target).implements_();
         return;
      case 18: {
         FocusChangeForwarder forwarder = (FocusChangeForwarder)this.target;
         ((InputMethodManager)((FontSizeFocusChangeListener)forwarder.target).activity.getSystemService("input_method"))
                 .showSoftInput(((FontSizeFocusChangeListener)forwarder.target).textInput, 1);
         return;
      }
      case 19: {
         ActionMenuView menuView = ((Toolbar)this.target).class_;
         if(menuView != null) {
            ContainerDelegate delegate = menuView.continue_;
            if(delegate != null) {
               delegate.getSize();
            }
         }

         return;
      }
      case 20:
         ((ParsableInput)this.target).setPosition(0);
         return;
      case 21: {
         // Runs doWork synchronously on the current thread; its result, or any Throwable it
         // throws, is handed to while_.
         Worker worker = (Worker)this.target;

         try {
            WorkerResult result = worker.doWork();
            worker.while_.catch_(result);
         } catch (Throwable e) {
            worker.while_.class_(e);
         }

         return;
      }
      case 22:
         ((CacheEntry)this.target).release();
         return;
      case 23: {
         EntryPayload payload = ((CacheEntry)((TypedHolder)this.target).value).target;
         // The disconnect message starts with the payload's runtime class name.
         payload.disconnect(payload.getClass().getName().concat(" disconnecting because it was signed out."));
         return;
      }
      case 24:
         ((SignInCallbacks)this.target).callback.deliver(new ConnectionResult(4));
         return;
      case 25:
         throw null;
      case 26: {
         Thread.currentThread();
         // Recalculates on whichever thread runs this task.
         BoundsCalculator calculator = (BoundsCalculator)this.target;
         calculator.getClass();
         calculator.recalculate();
         return;
      }
      case 27:
         this.runCollection();
         return;
      case 28:
         this.initAdShield();
         return;
      default:
         ((ErrorHandler2)this.target).handle();
         return;
      }
   }

   /**
    * Builds a type 25 task whose target is the callback; host is not stored.
    */
   public TaskRunner(SessionHost host, SessionCallback callback) {
      this.type = 25;
      this.target = callback;
   }

   /**
    * Builds a type 3 task for the holder; the int argument is ignored.
    */
   public TaskRunner(ValueHolder holder, int unused) {
      this.type = 3;
      this.target = holder;
   }
}
