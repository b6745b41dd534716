/*
 * Holds a mutable record of many number, text and list fields tied to a ChannelConfig and a
 * non-empty identifier, and tracks whether any setter has changed a value. Every getter and setter
 * first takes the source's client, passes it to ChannelConfig.requireActive and then calls verify
 * on it, so each access depends on that client's state at call time. Setters compare the incoming
 * value with the stored one and OR the result into the dirty flag. Tag and subtitle turn empty
 * strings into null, items are stored as a copy, and takeKey reads and then clears key.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TrackedRecord {
  /**
   * Starts false and becomes true on the first setter call that stores a different value; nothing
   * in this class sets it back to false, and direct writes to the public fields skip it.
   */
  public boolean dirty;
  public boolean visible;
  public boolean open;
  public long minTime;
  public long maxTime;
  public int phase;
  public String host;
  public long endPos;
  public long order;
  public long offset;
  public long index;
  public String name;
  public long count;
  public String title;
  public long total;
  /**
   * Boxed, so it can be null; nothing in this class assigns it, so getFlagged returns whatever was
   * written straight to the field, null by default.
   */
  public Boolean flagged;
  public String caption;
  public String label;
  public long sizeBytes;
  public String subtitle;
  public long pointer;
  public long priority;
  /**
   * setItems only ever stores null or its own new ArrayList copy here, never the caller's list
   * instance.
   */
  public ArrayList items;
  public boolean enabled;
  public long startPos;
  public long bias;
  public long weight;
  public long rank;
  public String hint;
  public long marker;
  public String footer;
  public String tag;
  public long flags;
  public String key;
  public boolean active;
  public long cursor;
  /**
   * Its client is read from this config on every access rather than kept in a field, so each call
   * checks whatever client the config holds at that moment.
   */
  public final ChannelConfig source;
  public final String identifier;

  /**
   * Validates both arguments with Checks before assigning them, then runs the same client check
   * every accessor uses; identifier is final and has no setter, so it keeps the value given here.
   */
  public TrackedRecord(ChannelConfig source, String identifier) {
    Checks.checkNotNull(source);
    Checks.checkNotEmpty(identifier);
    this.source = source;
    this.identifier = identifier;

    ClientRequest request = source.client;
    ChannelConfig.requireActive(request);
    request.verify();
  }

  public final String getIdentifier() {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    return this.identifier;
  }

  public final long getTotal() {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    return this.total;
  }

  public final String getName() {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    return this.name;
  }

  public final void setCount(long count) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    // Worked example: with count at 3, setCount(5) sets dirty true; a later setCount(5) leaves
    // dirty as it was, because |= can only add true, never clear it.
    this.dirty |= (this.count != count ? true : false);
    this.count = count;
  }

  public final String getLabel() {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    return this.label;
  }

  public final void setName(String name) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    // Objects.equals treats two nulls as equal, so setName(null) on a null name leaves dirty
    // unchanged, while moving between null and any string marks the record dirty.
    this.dirty |= (!Objects.equals(this.name, name) ? true : false);
    this.name = name;
  }

  public final void setActive(boolean active) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.active != active ? true : false);
    this.active = active;
  }

  public final long getStartPos() {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    return this.startPos;
  }

  public final void setEndPos(long endPos) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.endPos != endPos ? true : false);
    this.endPos = endPos;
  }

  public final void setHint(String hint) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (!Objects.equals(this.hint, hint) ? true : false);
    this.hint = hint;
  }

  public final String getSubtitle() {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    return this.subtitle;
  }

  public final void setMinTime(long minTime) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.minTime != minTime ? true : false);
    this.minTime = minTime;
  }

  public final void setFlags(long flags) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.flags != flags ? true : false);
    this.flags = flags;
  }

  public final void setBias(long bias) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.bias != bias ? true : false);
    this.bias = bias;
  }

  public final void setTag(String tag) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    // An empty tag is stored as null, so setTag("") while tag is already null compares null with
    // null and does not mark the record dirty.
    if (TextUtils.isEmpty(tag))
      tag = null;

    this.dirty |= (!Objects.equals(this.tag, tag) ? true : false);
    this.tag = tag;
  }

  public final boolean isOpen() {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    return this.open;
  }

  public final void setStartPos(long startPos) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.startPos != startPos ? true : false);
    this.startPos = startPos;
  }

  public final Boolean getFlagged() {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    return this.flagged;
  }

  public final void setCursor(long cursor) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.cursor != cursor ? true : false);
    this.cursor = cursor;
  }

  public final String getTag() {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    return this.tag;
  }

  public final void setPointer(long pointer) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.pointer != pointer ? true : false);
    this.pointer = pointer;
  }

  public final void setLabel(String label) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (!Objects.equals(this.label, label) ? true : false);
    this.label = label;
  }

  public final void setItems(List items) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    // List equality compares elements in order, so passing a different list with the same contents
    // leaves both dirty and the stored copy untouched.
    if (!Objects.equals(this.items, items)) {
      this.dirty = true;
      ArrayList newItems = null;
      if (items != null)
        newItems = new ArrayList(items);
      this.items = newItems;
    }
  }

  public final void setTotal(long total) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.total != total ? true : false);
    this.total = total;
  }

  public final void setMarker(long marker) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.marker != marker ? true : false);
    this.marker = marker;
  }

  public final void setPriority(long priority) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.priority != priority ? true : false);
    this.priority = priority;
  }

  public final void setRank(long rank) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.rank != rank ? true : false);
    this.rank = rank;
  }

  public final void setSubtitle(String subtitle) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    // Same empty-to-null rule as setTag: setSubtitle("") followed by getSubtitle() returns null.
    if (TextUtils.isEmpty(subtitle))
      subtitle = null;

    this.dirty |= (!Objects.equals(this.subtitle, subtitle) ? true : false);
    this.subtitle = subtitle;
  }

  public final void setSizeBytes(long sizeBytes) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.sizeBytes != sizeBytes ? true : false);
    this.sizeBytes = sizeBytes;
  }

  public final void setMaxTime(long maxTime) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.maxTime != maxTime ? true : false);
    this.maxTime = maxTime;
  }

  public final void setHost(String host) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (!Objects.equals(this.host, host) ? true : false);
    this.host = host;
  }

  public final void setKey(String key) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (!Objects.equals(this.key, key) ? true : false);
    this.key = key;
  }

  // Returns the current key and clears it.
  public final String takeKey() {
    // The client check runs here and again inside setKey; clearing goes through setKey so a
    // non-null key also marks the record dirty, e.g. key "a" returns "a" and leaves key null and
    // dirty true.
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    String value = this.key;
    setKey(null);
    return value;
  }

  public final boolean isVisible() {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    return this.visible;
  }

  public final void setWeight(long weight) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.weight != weight ? true : false);
    this.weight = weight;
  }

  public final void setIndex(long index) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.index != index ? true : false);
    this.index = index;
  }

  public final void setOrder(long order) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.order != order ? true : false);
    this.order = order;
  }

  public final String getTitle() {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    return this.title;
  }

  public final void setOffset(long offset) {
    // The non-negative check runs before the client check, and no other setter here range-checks
    // its value; zero is accepted.
    Checks.checkArgument((offset >= 0));

    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    this.dirty |= (this.offset != offset ? true : false);
    this.offset = offset;
  }

  public final void setTitle(String title) {
    ClientRequest request = this.source.client;
    ChannelConfig.requireActive(request);
    request.verify();

    // Unlike setTag and setSubtitle, an empty title is stored as is, so changing from null to an
    // empty string marks the record dirty.
    this.dirty |= (!Objects.equals(this.title, title) ? true : false);
    this.title = title;
  }
}
