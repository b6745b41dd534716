/*
 * Holds one media period and its track selection, working with two renderers, which are the sizes
 * of its stream arrays and renderer loops. The constructor creates the period through the
 * SequenceManager session keyed by the first half of the period uid, and wraps it in a clip when a
 * timeout is set. setPlaybackSpeed marks the holder prepared and reads the period's track groups.
 * It then runs selectTracks to map groups to renderers and ask the selector for selections, and
 * applyTrackSelection hands them to the period, which may move the start position. Buffering
 * queries read the period afterwards, and release removes it from the manager.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.List;

public final class MediaPeriodHolder {
    public final ChunkDecoderBase trackSelector;
    /**
     * One sample stream slot per renderer, filled by the period during applyTrackSelection. A
     * non-null slot there sets enabled.
     */
    public final r54[] sampleStreams;
    public final p44 mediaPeriod;
    /**
     * Per-renderer flags that are true when the new selection at that index equals the current one
     * and no reset was forced. They are passed to the period with the streams.
     */
    public final boolean[] streamResetFlags;
    public final k34[] renderers;
    public MediaPeriodHolder next;
    public StateContainer trackSelectorResult;
    public boolean prepared;
    public boolean enabled;
    public boolean released;
    public final SequenceManager mediaSourceList;
    public final Object uid;
    /**
     * Offset added to period time; setPlaybackSpeed shifts it by however far the period moved the
     * start position.
     */
    public long rendererPositionUs;
    public AdRequestKey info;
    public x54 trackGroups;

    public MediaPeriodHolder(k34[] renderers, long rendererPositionUs, ChunkDecoderBase trackSelector, af allocator, SequenceManager mediaSourceList, AdRequestKey mediaPeriodInfo, StateContainer trackSelectorResult) {
        this.renderers = renderers;
        this.rendererPositionUs = rendererPositionUs;
        this.trackSelector = trackSelector;
        this.mediaSourceList = mediaSourceList;
        // The period id's value is a Pair. Its first element keys the session in
        // mediaSourceList.sessions, and its second becomes the child id handed to that session's
        // engine.
        CacheKey3 periodId = mediaPeriodInfo.adSize;
        this.uid = periodId.value;
        this.info = mediaPeriodInfo;
        this.trackGroups = x54.try_;
        this.trackSelectorResult = trackSelectorResult;
        this.sampleStreams = new r54[2];
        this.streamResetFlags = new boolean[2];
        mediaSourceList.getClass();
        int capacity = SequenceDefaults.CAPACITY;
        Pair periodUid = (Pair) periodId.value;
        Object first = periodUid.first;
        CacheKey3 childPeriodId = periodId.withValue(periodUid.second);
        SessionState session = (SessionState) mediaSourceList.sessions.get(first);
        // Acts as a null check: a uid with no registered session throws NullPointerException
        // before activeSessions or any other manager state changes.
        session.getClass();
        mediaSourceList.activeSessions.add(session);
        // A pending bundle for this session has its response released by its request before the
        // new period is attached.
        RequestBundle pending = (RequestBundle) mediaSourceList.pendingMap.get(session);
        if (pending != null) {
            pending.request.release(pending.response);
        }
        session.listeners.add(childPeriodId);
        DelayedMediaPeriod createdPeriod = session.engine.createPeriod(childPeriodId, allocator, mediaPeriodInfo.startTime);
        p44 period = createdPeriod;
        // The manager maps the unclipped period to its session. For that reason release unwraps a
        // ClippedMediaPeriod before removing it.
        mediaSourceList.periodOwners.put(period, session);
        mediaSourceList.flushPending();
        long timeoutMillis = mediaPeriodInfo.timeoutMillis;
        // -9223372036854775807L is the no-timeout sentinel. Any other value wraps the period in a
        // ClippedMediaPeriod with that limit, and mediaPeriod then holds the wrapper.
        if (timeoutMillis != -9223372036854775807L) {
            period = new ClippedMediaPeriod(createdPeriod, timeoutMillis);
        }
        this.mediaPeriod = period;
    }

    public final void disableRenderers() {
        if (this.next == null) {
            for (int i = 0; i < this.trackSelectorResult.count; i++) {
                this.trackSelectorResult.hasTrackAt(i);
                r64 selection = ((r64[]) this.trackSelectorResult.secondSource)[i];
            }
        }
    }

    public final StateContainer selectTracks(RecordSequence sequence) {
        x54 groups = this.trackGroups;
        CacheKey3 periodId = this.info.adSize;
        ChunkDecoderBase trackSelector = this.trackSelector;
        trackSelector.getClass();
        // In these three-slot arrays, indices 0 and 1 belong to the two renderers and index 2
        // collects groups that neither renderer supports. Each slot is first sized for all groups
        // and later trimmed to its count.
        int[] groupCounts = new int[3];
        Track[][] rendererGroups = new Track[3][];
        int[][][] support = new int[3][][];
        for (int i = 0; i < 3; i++) {
            int length = groups.if__2;
            rendererGroups[i] = new Track[length];
            support[i] = new int[length][];
        }
        int[] rendererCapabilities = new int[2];
        k34[] renderers = this.renderers;
        for (int i = 0; i < 2; i++) {
            renderers[i].getClass();
            // getClass fails fast on a null renderer. Every renderer is then given the same
            // capability value, 8.
            rendererCapabilities[i] = 8;
        }
        for (int groupIndex = 0; groupIndex < groups.if__2; groupIndex++) {
            Track group = groups.if__2(groupIndex);
            // A group starts at the unassigned slot with support 0, so it goes to a renderer only
            // if that renderer's support (the low three bits, for format 0 only) is above 0.
            // Because the test is strictly greater, renderer 0 wins ties: support 3 from both
            // renderers keeps renderer 0. The exception is a type-5 group, which moves to renderer
            // 1 when renderer 0 already holds groups and renderer 1 holds none.
            int bestRenderer = 2;
            int bestSupport = 0;
            boolean bestRendererIsEmpty = true;
            for (int rendererIndex = 0; rendererIndex < 2; rendererIndex++) {
                k34 renderer = renderers[rendererIndex];
                int formatSupport = 0;
                for (int formatIndex = 0; formatIndex <= 0; formatIndex++) {
                    formatSupport = Math.max(formatSupport, renderer.import_(group.formats[formatIndex]) & 7);
                }
                boolean rendererIsEmpty = groupCounts[rendererIndex] == 0;
                if (formatSupport <= bestSupport) {
                    // Prefer a renderer without tracks for equally supported groups of type 5.
                    if (formatSupport == bestSupport && group.trackType == 5 && !bestRendererIsEmpty && rendererIsEmpty) {
                        bestSupport = formatSupport;
                        bestRenderer = rendererIndex;
                        bestRendererIsEmpty = true;
                    }
                } else {
                    bestRendererIsEmpty = rendererIsEmpty;
                    bestSupport = formatSupport;
                    bestRenderer = rendererIndex;
                }
            }
            int[] groupSupport;
            // An unassigned group gets a zero support entry. An assigned group records the chosen
            // renderer's full support value for its first format.
            if (bestRenderer == 2) {
                groupSupport = new int[1];
            } else {
                k34 renderer = renderers[bestRenderer];
                groupSupport = new int[1];
                for (int formatIndex = 0; formatIndex <= 0; formatIndex++) {
                    groupSupport[formatIndex] = renderer.import_(group.formats[formatIndex]);
                }
            }
            int count = groupCounts[bestRenderer];
            rendererGroups[bestRenderer][count] = group;
            support[bestRenderer][count] = groupSupport;
            groupCounts[bestRenderer] = count + 1;
        }
        x54[] rendererTrackGroups = new x54[2];
        String[] rendererNames = new String[2];
        int[] rendererTrackTypes = new int[2];
        for (int i = 0; i < 2; i++) {
            int count = groupCounts[i];
            rendererTrackGroups[i] = new x54((Track[]) ConstantsHelper.copyOf(count, rendererGroups[i]));
            support[i] = (int[][]) ConstantsHelper.copyOf(count, support[i]);
            rendererNames[i] = renderers[i].final_();
            rendererTrackTypes[i] = renderers[i].const_;
        }
        int unassignedCount = groupCounts[2];
        x54 unassignedTrackGroups = new x54((Track[]) ConstantsHelper.copyOf(unassignedCount, rendererGroups[2]));
        TrackSelectionInput trackSelectorInput = new TrackSelectionInput(rendererTrackTypes, rendererTrackGroups, rendererCapabilities, support, unassignedTrackGroups);
        // The selector returns a Pair. Its first element is kept as a StatelessKey array and its
        // second is the per-renderer selections, and both are stored in the returned
        // StateContainer.
        Pair result = trackSelector.parse(trackSelectorInput, support, rendererCapabilities);
        r64[] selections = (r64[]) result.second;
        List[] selectionLists = new List[selections.length];
        for (int i = 0; i < selections.length; i++) {
            r64 selection = selections[i];
            // A null selection becomes the empty list, so the matching loop below needs no null
            // check.
            selectionLists[i] = selection != null ? ReadOnlyLists.of(selection) : AssetIds.EMPTY;
        }
        ImmutableListBuilder builder = new ImmutableListBuilder();
        for (int rendererIndex = 0; rendererIndex < 2; rendererIndex++) {
            x54[] trackGroupsByRenderer = trackSelectorInput.rendererTrackGroups;
            x54 rendererGroupArray = trackGroupsByRenderer[rendererIndex];
            List rendererSelections = selectionLists[rendererIndex];
            for (int groupIndex = 0; groupIndex < rendererGroupArray.if__2; groupIndex++) {
                Track group = rendererGroupArray.if__2(groupIndex);
                trackGroupsByRenderer[rendererIndex].if__2(groupIndex);
                int[] supportedIndices = new int[1];
                int supportedCount = 0;
                int[][][] formatSupport = trackSelectorInput.formatSupport;
                for (int formatIndex = 0; formatIndex <= 0; formatIndex++) {
                    // A format counts as supported only when its low three bits equal 4. Otherwise
                    // selectedFormatIndices stays empty and the mime-type loop does not run.
                    if ((formatSupport[rendererIndex][groupIndex][0] & 7) == 4) {
                        supportedIndices[supportedCount] = 0;
                        supportedCount++;
                    }
                }
                int[] selectedFormatIndices = Arrays.copyOf(supportedIndices, supportedCount);
                String firstMimeType = null;
                // minSupport starts at 16 and takes the minimum of bits 3 and 4 (mask 24) over the
                // supported formats.
                int minSupport = 16;
                boolean mixedMimeTypes = false;
                for (int j = 0; j < selectedFormatIndices.length; j++) {
                    int formatIndex = selectedFormatIndices[j];
                    String mimeType = trackGroupsByRenderer[rendererIndex].if__2(groupIndex).formats[formatIndex].mimeType;
                    if (j == 0) {
                        firstMimeType = mimeType;
                    } else {
                        mixedMimeTypes |= !ConstantsHelper.areEqual(firstMimeType, mimeType);
                    }
                    minSupport = Math.min(minSupport, formatSupport[rendererIndex][groupIndex][j] & 24);
                }
                if (mixedMimeTypes) {
                    Math.min(minSupport, trackSelectorInput.rendererFlags[rendererIndex]);
                }
                int[] trackSupport = new int[1];
                boolean[] trackSelected = new boolean[1];
                for (int formatIndex = 0; formatIndex <= 0; formatIndex++) {
                    // Stores the low three bits as the track's support. The track is marked
                    // selected when any selection for this renderer targets the same group and its
                    // public_ result for this format index is not -1.
                    trackSupport[formatIndex] = formatSupport[rendererIndex][groupIndex][formatIndex] & 7;
                    boolean selected = false;
                    for (int k = 0; k < rendererSelections.size(); k++) {
                        r64 selection = (r64) rendererSelections.get(k);
                        if (selection.for_().equals(group) && selection.public_(formatIndex) != -1) {
                            selected = true;
                            break;
                        }
                    }
                    trackSelected[formatIndex] = selected;
                }
                builder.add(new KeyedArrays(group, trackSupport, trackSelected));
            }
        }
        // Groups that no renderer took are appended after all renderer groups, with support 0 and
        // not selected.
        for (int i = 0; i < trackSelectorInput.unassignedTrackGroups.if__2; i++) {
            Track unassignedGroup = trackSelectorInput.unassignedTrackGroups.if__2(i);
            int[] unassignedSupport = new int[1];
            Arrays.fill(unassignedSupport, 0);
            boolean[] unassignedSelected = new boolean[1];
            builder.add(new KeyedArrays(unassignedGroup, unassignedSupport, unassignedSelected));
        }
        TrackSelectionTable trackSelectionTable = new TrackSelectionTable(builder.build());
        // Bundles the selector's two arrays with the table and input. Nothing is applied here;
        // callers such as setPlaybackSpeed pass the result to applyTrackSelection.
        StateContainer trackSelectorResult = new StateContainer((StatelessKey[]) result.first, (r64[]) result.second, trackSelectionTable, trackSelectorInput);
        for (r64 trackSelection : (r64[]) trackSelectorResult.secondSource) {
        }
        return trackSelectorResult;
    }

    /**
     * Marks the holder prepared, takes the period's current track groups, selects tracks, and
     * applies them from a start position derived from info.
     */
    public final void setPlaybackSpeed(float playbackSpeed, RecordSequence sequence) {
        this.prepared = true;
        this.trackGroups = this.mediaPeriod.goto_();
        StateContainer selectTracks = selectTracks(sequence);
        AdRequestKey mediaPeriodInfo = this.info;
        long startTime = mediaPeriodInfo.startTime;
        long retryCount = mediaPeriodInfo.retryCount;
        // When retryCount is not the sentinel and startTime is at or past it, the position becomes
        // max(0, retryCount - 1). For example, startTime 5000 with retryCount 5000 gives 4999, and
        // retryCount 0 gives 0.
        long requestedPosition = retryCount != -9223372036854775807L && startTime >= retryCount ? Math.max(0L, retryCount - 1L) : startTime;
        long newPosition = applyTrackSelection(selectTracks, requestedPosition, false, new boolean[2]);
        AdRequestKey currentInfo = this.info;
        // Keeps getRendererOffset unchanged. With startTime 1000, offset 0 and newPosition 800,
        // the offset becomes 200 and the rebuilt info starts at 800, so the sum is still 1000.
        this.rendererPositionUs += currentInfo.startTime - newPosition;
        if (newPosition != currentInfo.startTime) {
            long currentRetryCount = currentInfo.retryCount;
            boolean allowed = currentInfo.allowed;
            CacheKey3 adSize = currentInfo.adSize;
            long endTime = currentInfo.endTime;
            long timeoutMillis = currentInfo.timeoutMillis;
            boolean guarded = currentInfo.guarded;
            boolean excluded = currentInfo.excluded;
            currentInfo = new AdRequestKey(adSize, newPosition, endTime, timeoutMillis, currentRetryCount, allowed, guarded, excluded);
        }
        this.info = currentInfo;
    }

    /**
     * Returns startTime before preparation. It returns info.retryCount when no renderer is enabled
     * or when the period reports Long.MIN_VALUE, and otherwise returns the period's position.
     */
    public long getBufferedPositionUs() {
        if (!this.prepared) {
            return this.info.startTime;
        }
        long bufferedPositionUs;
        if (this.enabled) {
            bufferedPositionUs = this.mediaPeriod.try__2();
        } else {
            bufferedPositionUs = Long.MIN_VALUE;
        }
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return this.info.retryCount;
        }
        return bufferedPositionUs;
    }

    public final void release() {
        disableRenderers();
        p44 period = this.mediaPeriod;
        try {
            // Removal uses the unclipped period because that is the key the constructor
            // registered. A RuntimeException from the manager is logged rather than thrown, so
            // release itself does not fail.
            if (period instanceof ClippedMediaPeriod) {
                this.mediaSourceList.remove(((ClippedMediaPeriod) period).delegate);
            } else {
                this.mediaSourceList.remove(period);
            }
        } catch (RuntimeException e) {
            AppUtils.logError("MediaPeriodHolder", "Period release failed.", e);
        }
    }

    /**
     * Hands newState's selections, the reset flags and the stream slots to the period and returns
     * the position the period chose, which may differ from positionUs.
     */
    public final long applyTrackSelection(StateContainer newState, long positionUs, boolean forceReset, boolean[] resetFlags) {
        int i = 0;
        while (i < newState.count) {
            boolean[] flags = this.streamResetFlags;
            boolean unchanged;
            // A slot counts as unchanged only when no reset is forced and the new state matches
            // the current one at that index. With forceReset true, every slot is marked changed.
            if (!forceReset && newState.equalsAt(this.trackSelectorResult, i)) {
                unchanged = true;
            } else {
                unchanged = false;
            }
            flags[i] = unchanged;
            i++;
        }
        k34[] renderers = this.renderers;
        for (int j = 0; j < 2; j++) {
            renderers[j].getClass();
        }
        disableRenderers();
        this.trackSelectorResult = newState;
        if (this.next == null) {
            for (int j = 0; j < this.trackSelectorResult.count; j++) {
                this.trackSelectorResult.hasTrackAt(j);
                r64 selection = ((r64[]) this.trackSelectorResult.secondSource)[j];
            }
        }
        long position = this.mediaPeriod.k((r64[]) newState.secondSource, this.streamResetFlags, this.sampleStreams, resetFlags, positionUs);
        for (int j = 0; j < 2; j++) {
            renderers[j].getClass();
        }
        // enabled ends true only if at least one stream slot is non-null after the period call.
        this.enabled = false;
        for (int j = 0; j < 2; j++) {
            if (this.sampleStreams[j] != null) {
                sh3.extends_(newState.hasTrackAt(j));
                renderers[j].getClass();
                this.enabled = true;
            } else {
                sh3.extends_(((r64[]) newState.secondSource)[j] == null);
            }
        }
        return position;
    }

    public final long getRendererOffset() {
        return this.info.startTime + this.rendererPositionUs;
    }

    /**
     * False before preparation. True when no renderer is enabled or when the period reports
     * Long.MIN_VALUE as its buffered position.
     */
    public final boolean isFullyBuffered() {
        if (!this.prepared) {
            return false;
        }
        if (this.enabled) {
            if (this.mediaPeriod.try__2() == Long.MIN_VALUE) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    public final StateContainer getTrackSelectorResult() {
        return this.trackSelectorResult;
    }
}
