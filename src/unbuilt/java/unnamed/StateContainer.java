/*
 * Multi-purpose holder whose six constructors set kind 0 to 5 and reuse the generic fields for
 * unrelated jobs, so each method works only on an instance built by the matching constructor and
 * casts the fields to suit. Kind 3 parses an MPEG transport stream program map section in consume
 * and registers a payload reader per new elementary PID with the owning TransportStreamParser.
 * Kind 5 queues QueuedRequest objects, and drainQueue starts at most one ThrottledConfigLoader at
 * a time. Kind 1 recurses into child containers through a BinderList of fragments.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class StateContainer implements SectionSink
{

	/**
	 * Their types depend on kind; in kind 3, for example, firstSource is a 5-byte BitReader,
	 * secondSource maps PID to payload reader and pending maps PID to track binding.
	 */
	public final Object firstSource, secondSource;

	public Object pending, extra;

	/**
	 * count holds the track count in kind 0, a key removed from the parser's outputs in kind 3, 1
	 * in kind 5 and -1 in kind 1, where the -1 makes the recursive child checks return false at
	 * once.
	 */
	public int kind, count;


	public StateContainer(MpegFrameHeader firstSource, PathEditHelper secondSource,
		byte[] pending, SignalFlag2[] extra, int count){
		this.kind=2;
		this.firstSource=firstSource;
		this.secondSource=secondSource;
		this.pending=pending;
		this.extra=extra;
		this.count=count;
	}

	public StateContainer(TransportStreamParser extra, int count){
		this.kind=3;
		this.extra=extra;
		this.firstSource=new BitReader(5, new byte[5]);
		this.secondSource=new SparseArray();
		this.pending=new SparseIntArray();
		this.count=count;
	}

	public StateContainer(SortedTrackList list){
		this.kind=4;
		ArrayList flagKeys=list.flagKeys;
		int nameCount=flagKeys.size();
		this.firstSource=(String[])list.names.toArray(new String[nameCount]);
		double[] flagValues=new double[flagKeys.size()];
		for(int i=0; i<flagValues.length; ++i){
			// Unboxing throws NullPointerException on a null entry and ClassCastException on a
			// value that is not a Double.
			flagValues[i]=(Double)flagKeys.get(i);
		}
		this.secondSource=flagValues;
		ArrayList extraKeys=list.extraKeys;
		int extraCount=extraKeys.size();
		double[] extraValues=new double[extraCount];
		for(int i=0; i<extraValues.length; ++i){
			extraValues[i]=(Double)extraKeys.get(i);
		}
		this.pending=extraValues;
		this.extra=new int[nameCount];
		this.count=0;
	}

	public StateContainer(SerialExecutor2 executor, CallbackHolder callback,
		TaggedTask scheduler){
		this.kind=5;
		this.count=1;
		this.firstSource=executor;
		this.secondSource=scheduler;
		this.pending=new ArrayDeque();
		// The callback gets a TaskWrapper pointing back at this container before any request can
		// be queued.
		callback.listener=new TaskWrapper(this, 12);
	}

	public StateContainer(StatelessKey[] firstSource, TrackGroup[] trackGroups,
		TrackSet trackSelections, TrackMappingInfo trackSelectionParameters){
		this.kind=0;
		this.firstSource=firstSource;
		// The group array is cloned, a shallow copy, so later writes to the caller's array do not
		// change what equalsAt compares; the key array is kept as passed.
		this.secondSource=trackGroups.clone();
		this.pending=trackSelections;
		this.extra=trackSelectionParameters;
		this.count=firstSource.length;
	}

	public StateContainer(){
		this.kind=1;
		this.firstSource=new ArrayList();
		this.secondSource=new BinderList();
		ListenerRegistry listenerRegistry=new ListenerRegistry(this);
		this.extra=new AtomicInteger();
		Collections.synchronizedMap(new HashMap());
		Collections.synchronizedMap(new HashMap());
		Collections.synchronizedMap(new HashMap());
		LauncherHandler handler1=new LauncherHandler(this);
		CopyOnWriteArrayList callbacks=new CopyOnWriteArrayList();
		LifecycleCallback callback1=new LifecycleCallback(this, 0);
		LifecycleCallback callback2=new LifecycleCallback(this, 1);
		LifecycleCallback callback3=new LifecycleCallback(this, 2);
		LifecycleCallback callback4=new LifecycleCallback(this, 3);
		this.count=-1;
		Bootstrap bootstrap=new Bootstrap(this);
		LauncherHandler handler2=new LauncherHandler(1);
		new ArrayDeque();
		TaskRunner associatedTaskRunner=new TaskRunner(this, 11);
	}

	/**
	 * Null counts as enabled; only a non-null fragment whose enabled flag is false yields false.
	 */
	public static boolean isEnabled(FragmentBase fragment){
		boolean enabled=true;
		if(fragment!=null){
			if(!fragment.enabled)
				enabled=false;
		}
		return enabled;
	}


	/**
	 * Only true is pushed down into each child's container; with false the children are visited
	 * but nothing changes, and setSuspended follows the same rule.
	 */
	public final void setFrozen(boolean frozen){
		List result=((BinderList)this.secondSource).getListeners();
		for(FragmentBase fragment : (List<FragmentBase>)result){
			if(fragment==null)
				continue;
			if(frozen)
				fragment.stateContainer.setFrozen(true);
		}
	}

	public final void setSuspended(boolean suspended){
		List result=((BinderList)this.secondSource).getListeners();
		for(FragmentBase fragment : (List<FragmentBase>)result){
			if(fragment==null)
				continue;
			if(suspended)
				fragment.stateContainer.setSuspended(true);
		}
	}

	/**
	 * Needs kind 0 on both sides and an index inside both arrays, otherwise a cast or index
	 * exception follows; a null other gives false.
	 */
	public final boolean equalsAt(StateContainer other, int index){
		if(other==null)
			return false;
		return EqualityUtil.areEqual(((StatelessKey[])this.firstSource)[index], ((StatelessKey[])other.firstSource)[index])
				&&EqualityUtil.areEqual(((TrackGroup[])this.secondSource)[index], ((TrackGroup[])other.secondSource)[index]);
	}

	public final boolean hasTrackAt(int index){
		return ((StatelessKey[])this.firstSource)[index]!=null;
	}



	/**
	 * Synchronized with drainQueue, so adds and polls on the shared deque never interleave.
	 */
	public final synchronized void enqueue(QueuedRequest task){
		((ArrayDeque)this.pending).add(task);
	}

	/**
	 * Returns true at the first child whose own container reports true; count below 1 ends the
	 * recursion with false.
	 */
	public final boolean hasAnyActive(){
		if(this.count<1)
			return false;
		List result=((BinderList)this.secondSource).getListeners();
		for(FragmentBase fragment : (List<FragmentBase>)result){
			if(fragment==null)
				continue;
			if(fragment.stateContainer.hasAnyActive())
				return true;
		}
		return false;
	}

	/**
	 * When the class-detector flag is on but the codec registry config is disabled, every queued
	 * request is dropped; otherwise, while no loader is stored, requests are polled from the front
	 * until one has a target the executor still has queued.
	 */
	public final synchronized void drainQueue(){
		Flag sk=ConfigKeys.ENABLE_CLASS_DETECTOR;
		if(((Boolean)ConfigManager.INSTANCE.flags.getFlag(sk)).booleanValue()
				&&!DependencyRegistry.INSTANCE.components.getCodecRegistry().getConfig()
				.enabled){
			((ArrayDeque)this.pending).clear();
		}else{
			if(this.isIdle()){
				for(;;){
					if(((ArrayDeque)this.pending).isEmpty())
						break;
					QueuedRequest vv=(QueuedRequest)((ArrayDeque)this.pending).pollFirst();
					// skip requests whose target is missing or no longer queued
					if(vv!=null&&(vv.target==null||!((SerialExecutor2)this.firstSource).isQueued(vv.target)))
						continue;
					SerialExecutor2 exe=(SerialExecutor2)this.firstSource;
					TaggedTask sched=(TaggedTask)this.secondSource;
					ThrottledConfigLoader loader=new ThrottledConfigLoader(exe, sched, vv);
					// Storing the loader before fetch makes isIdle false, so later drainQueue
					// calls start nothing until extra is null again; the loop breaks after one
					// start.
					this.extra=loader;
					loader.fetch(new MultiHandler(26, this, vv, false));
					break;
				}
			}
		}
	}

	@Override
	public void init(TimestampAdjuster timestampAdjuster, OutputSink output, ParsableInput idGenerator){}

	/**
	 * Unlike hasAnyActive, it asks every enabled child instead of stopping at the first true, and
	 * skips disabled children by isEnabled.
	 */
	public final boolean checkEnabledChildren(){
		if(this.count<1)
			return false;
		boolean any=false;
		List result=((BinderList)this.secondSource).getListeners();
		for(FragmentBase fragment : (List<FragmentBase>)result){
			if(fragment==null||!isEnabled(fragment))
				continue;
			if(fragment.stateContainer.checkEnabledChildren())
				any=true;
		}
		return any;
	}

	@Override
	public final void consume(ParsableByteArray data){
		// Only sections with table id 2 are parsed; anything else returns at once.
		if(data.readUnsignedByte()!=2)
			return;
		final TransportStreamParser extra=(TransportStreamParser)this.extra;
		TimestampAdjuster timestampAdjuster=(TimestampAdjuster)extra.streams.get(
			0);
		int flags=data.readUnsignedByte();
		// Sections whose second byte lacks bit 0x80 are dropped; for example 0xB0 passes and 0x30
		// does not.
		boolean payloadUnitStartIndicator=(flags&0x80)!=0;
		if(!payloadUnitStartIndicator)
			return;
		int pesPayloadStartPosition;
		// Skips one byte, and the position after it is kept for each reader's ParsableInput.
		data.skipBytes(1);
		pesPayloadStartPosition=data.getPosition();

		data.skipBytes(5);
		data.readBytes(((BitReader)this.firstSource).data, 0,
			2);
		((BitReader)this.firstSource).seekToBit(0);
		((BitReader)this.firstSource).skipBitsUnchecked(3);
		// The two bytes hold 3 reserved bits and a 13-bit PID; bytes 0xE1 0x00 give 0x100, or 256.
		extra.pcrPid=((BitReader)this.firstSource).readBitsRaw(
			13);

		data.readBytes(((BitReader)this.firstSource).data, 0,
			2);
		((BitReader)this.firstSource).seekToBit(0);
		((BitReader)this.firstSource).skipBitsUnchecked(4);
		// Same layout with 4 reserved bits and a 12-bit length, so 0xF0 0x06 gives 6 bytes of
		// program descriptors, which are skipped.
		int programInfoLength=((BitReader)this.firstSource).readBitsRaw(
			12);
		data.skipBytes(programInfoLength);

		((SparseArray)this.secondSource).clear();
		((SparseIntArray)this.pending).clear();
		int remainingEntriesLength=data.bytesLeft();
		while(remainingEntriesLength>0){
			// Each entry header is 5 bytes: 8-bit stream type, 3 reserved bits, 13-bit elementary
			// PID, 4 reserved bits and a 12-bit descriptor length.
			data.readBytes(((BitReader)this.firstSource).data, 0,
				5);
			((BitReader)this.firstSource).seekToBit(0);
			int streamType=((BitReader)this.firstSource).readBitsRaw(
				8);
			((BitReader)this.firstSource).skipBitsUnchecked(3);
			int elementaryPid=((BitReader)this.firstSource).readBitsRaw(
				13);
			((BitReader)this.firstSource).skipBitsUnchecked(4);
			int esInfoLength=((BitReader)this.firstSource).readBitsRaw(
				12);
			int descriptorsStartPosition=data.position;
			int descriptorsEndPosition=descriptorsStartPosition+esInfoLength;
			String language=null;
			int streamTypeForDescriptors=-1;
			ArrayList dvbSubtitleInfos=null;
			while(data.position<descriptorsEndPosition){
				int descriptorIndex=data.readUnsignedByte();
				int descriptorLength=data.readUnsignedByte();
				int positionOfNextDescriptor=data.position+descriptorLength;
				// A descriptor claiming to run past the entry's descriptor area ends descriptor
				// parsing for this entry.
				if(positionOfNextDescriptor>descriptorsEndPosition){
					break;
				}
				// Tag 5 carries a 4-byte format identifier matched against fixed values; an
				// unmatched one leaves the derived type as it was.
				if(descriptorIndex==5){
					long formatId=((long)data.readUnsignedByte()<<24)|(data.readUnsignedByte()<<16)
							|(data.readUnsignedByte()<<8)|data.readUnsignedByte();
					if(formatId==1094921523){
						streamTypeForDescriptors=129;
					}else if(formatId==1161904947){
						streamTypeForDescriptors=135;
					}else if(formatId==1094921524){
						streamTypeForDescriptors=172;
					}else if(formatId==1212503619){
						streamTypeForDescriptors=36;
					}
				}else if(descriptorIndex==106){
					streamTypeForDescriptors=129;
				}else if(descriptorIndex==122){
					streamTypeForDescriptors=135;
				}else if(descriptorIndex==127){
					if(data.readUnsignedByte()==21){
						streamTypeForDescriptors=172;
					}
				}else if(descriptorIndex==123){
					streamTypeForDescriptors=138;
				}else if(descriptorIndex==10){
					String languageCode=data.readString(3, Charsets.UTF_8).trim();
					language=languageCode;
				}else if(descriptorIndex==89){
					// Tag 89 holds repeated 8-byte records: 3-byte language, 1-byte type, 4 bytes
					// of initialization data.
					dvbSubtitleInfos=new ArrayList();
					while(data.position<positionOfNextDescriptor){
						String subtitleLanguageCode=data.readString(3, Charsets.UTF_8).trim();
						int subtitleType=data.readUnsignedByte();
						byte[] initializationData=new byte[4];
						data.readBytes(initializationData, 0, 4);
						dvbSubtitleInfos.add(new SubtitleInfo(subtitleLanguageCode, initializationData));
					}
					streamTypeForDescriptors=89;
				}else if(descriptorIndex==111){
					streamTypeForDescriptors=257;
				}
				// Moves to the next descriptor however many payload bytes the branch read,
				// including tags that read none.
				data.skipBytes(positionOfNextDescriptor-data.position);
			}
			// Lines the next entry up right after this descriptor area even when the descriptor
			// loop broke early.
			data.setPosition(descriptorsEndPosition);
			CallbackHolder2 elementaryStreamInfo=new CallbackHolder2(streamTypeForDescriptors,
				language, dvbSubtitleInfos, Arrays.copyOfRange(data.data,
				descriptorsStartPosition, descriptorsEndPosition));
			// Types 5 and 6 take the type derived from descriptors, which stays -1 when none
			// matched and then leaves the PID without a reader.
			if(streamType==6||streamType==5){
				streamType=streamTypeForDescriptors;
			}

			// An entry takes 5 header bytes plus its descriptors, so esInfoLength 6 takes 11 bytes
			// off the remaining count.
			int pesPayloadSize=esInfoLength+5;
			remainingEntriesLength-=pesPayloadSize;
			// PIDs the parser has already seen are skipped, so a repeated section does not
			// recreate their readers.
			if(!extra.seen.get(elementaryPid)){
				ConnectionTracker factories=extra.factories;
				Object pesPayloadReader=null;
				// Unlisted types, as well as 5 and 6, leave the reader null; the PID is still
				// recorded, so it is marked seen and never gets a reader later.
				switch(streamType){
					case 2:{
						pesPayloadReader=new PesReader(new Mpeg2Reader(new TimestampOwner(factories.parseCaptions(elementaryStreamInfo))));
					}break;

					case 3:{
						pesPayloadReader=new PesReader(new MpegAudioReader(language));
					}break;

					case 4:{
						pesPayloadReader=new PesReader(new MpegAudioReader(language));
					}break;

					case 5:break;
					case 6:break;

					case 15:{
						pesPayloadReader=new PesReader(new AacStreamReader(false, language));
					}break;

					case 16:{
						pesPayloadReader=new PesReader(
							new H263Reader(new TimestampOwner(factories.parseCaptions(elementaryStreamInfo))));
					}break;

					case 17:{
						pesPayloadReader=new PesReader(new LatmStreamReader(language));
					}break;

					case 21:{
						pesPayloadReader=new PesReader(new MetadataStreamReader());
					}break;

					case 27:{
						pesPayloadReader=new PesReader(new H264Reader(new CallbackHolder2(factories.parseCaptions(elementaryStreamInfo))));
					}break;

					case 36:{
						pesPayloadReader=new PesReader(new HevcTrackReader(new CallbackHolder2(factories.parseCaptions(elementaryStreamInfo))));
					}break;

					case 89:{
						pesPayloadReader=new PesReader(new MetadataStreamReader((List)elementaryStreamInfo.descriptors));
					}break;

					case 128:{
						pesPayloadReader=new PesReader(new Mpeg2Reader(new TimestampOwner(factories.parseCaptions(elementaryStreamInfo))));
					}break;

					case 129:{
						pesPayloadReader=new PesReader(new Ac3SampleReader(language, 0));
					}break;

					case 134:{
						pesPayloadReader=new SectionStreamReader(new Dispatcher("application/x-scte35",
										26));
					}break;

					case 135:{
						pesPayloadReader=new PesReader(new Ac3SampleReader(language, 0));
					}break;

					case 138:{
						pesPayloadReader=new PesReader(new DtsStreamReader(language));
					}break;

					case 172:{
						pesPayloadReader=new PesReader(new Ac3SampleReader(language, 1));
					}break;

					case 257:{
						pesPayloadReader=new SectionStreamReader(new Dispatcher("application/vnd.dvb.ait",
										26));
					}break;

					default:break;
				}
				((SparseIntArray)this.pending).put(elementaryPid, elementaryPid);
				((SparseArray)this.secondSource).put(elementaryPid, pesPayloadReader);
			}
		}
		// Every PID gathered from this section is marked seen, with its binding flagged in
		// trackIds; only PIDs with a reader are initialized and stored in outputs.
		int pidCount=((SparseIntArray)this.pending).size();
		for(int i=0; i<pidCount; i++){
			int pid=((SparseIntArray)this.pending).keyAt(i);
			int trackBinding=((SparseIntArray)this.pending).valueAt(i);
			extra.seen.put(pid, true);
			extra.trackIds.put(trackBinding, true);
			// Index i names the same PID in both sparse arrays, because both received the same
			// keys and keep them sorted.
			AdSession payloadReader=(AdSession)((SparseArray)this.secondSource).valueAt(i);
			if(payloadReader!=null){
				payloadReader.onRequest(timestampAdjuster, extra.extractorOutput, new ParsableInput(pesPayloadStartPosition, pid, 8192));
				extra.outputs.put(trackBinding, payloadReader);
			}
		}
		extra.outputs.remove(this.count);
		extra.extractorOutput.endTracks();
		extra.built=true;
	}

	/**
	 * Reads extra under the monitor so a loader stored by drainQueue on another thread is seen; a
	 * new kind 5 instance has extra null and so starts idle.
	 */
	public final boolean isIdle(){
		ThrottledConfigLoader extra;
		synchronized(this){
			extra=(ThrottledConfigLoader)this.extra;
		}
		return extra==null;
	}

	public void checkHostAttached(){
		throw new IllegalStateException("FragmentManager has not been attached to a host.");
	}

	/**
	 * Only kind 1 has its own text, such as FragmentManager{1a2b3c in null}} where the hex part is
	 * the identity hash; other kinds use Object's form.
	 */
	@Override
	public String toString(){
		switch(this.kind){
			default:return super.toString();

			case 1:{
				StringBuilder builder=new StringBuilder(128);
				builder.append("FragmentManager{");
				builder.append(Integer.toHexString(System.identityHashCode(this)));
				builder.append(" in ");
				builder.append("null");
				builder.append("}");
				builder.append("}");
				return builder.toString();
			}
		}
	}

	/**
	 * Gathers enabled children whose containers report true into a fresh list that replaces
	 * pending, and returns whether any did; when none do, pending becomes null rather than an
	 * empty list.
	 */
	public final boolean updateActiveList(){
		if(this.count<1)
			return false;
		boolean haveAnyRetainedFragments=false;
		ArrayList activeFragments=null;
		List result=((BinderList)this.secondSource).getListeners();
		for(FragmentBase fragment : (List<FragmentBase>)result){
			if(fragment==null||!isEnabled(fragment))
				continue;
			boolean retainedFragment=fragment.stateContainer.updateActiveList();
			if(retainedFragment){
				if(activeFragments==null){
					activeFragments=new ArrayList();
				}
				activeFragments.add(fragment);
				haveAnyRetainedFragments=true;
			}
		}
		if((ArrayList)this.pending!=null){
			for(int i=0; i<((ArrayList)this.pending).size(); i++){
				FragmentBase fragment=(FragmentBase)((ArrayList)this.pending).get(i);
				if(activeFragments==null||!activeFragments.contains(fragment)){
					// fragments that dropped out of the active list need no further work here
				}
			}
		}
		this.pending=activeFragments;
		return haveAnyRetainedFragments;
	}

}
