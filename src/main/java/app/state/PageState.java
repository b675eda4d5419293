/*
 * Observable model for one page, holding an index, a title, an enabled flag, three growing string
 * lists and a selected position. Setters and add methods notify data binding through IndexTable
 * ids; setTitle notifies IndexTable.pageTitle rather than title, so bindings must observe that id.
 */
package app.state;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

import java.util.ArrayList;
import java.util.List;

public class PageState extends BaseObservable {
  public int index;

  public String title;

  public boolean enabled;

  public List<String> labels = new ArrayList<>();
  public List<String> notes = new ArrayList<>();
  public List<String> tags = new ArrayList<>();
  /**
   * Starts at -1 and keeps that value until setSelectedIndex is called.
   */
  public int selectedIndex = -1;

  public int getIndex() {
    return index;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Returns the live list, so adding to it directly skips the labels notification that addLabel
   * fires.
   */
  public List<String> getLabels() {
    return labels;
  }

  public List<String> getTags() {
    return tags;
  }


  public List<String> getNotes() {
    return notes;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setIndex(int index) {
    this.index = index;
    notifyPropertyChanged(IndexTable.index);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    notifyPropertyChanged(IndexTable.enabled);
  }

  public void setTitle(String title) {
    this.title = title;
    notifyPropertyChanged(IndexTable.pageTitle);
  }

  public void setSelectedIndex(int index) {
    this.selectedIndex = index;
    notifyPropertyChanged(IndexTable.selectedIndex);
  }


  public void addLabel(String label) {
    labels.add(label);
    notifyPropertyChanged(IndexTable.labels);
  }

  public void addTag(String tag) {
    tags.add(tag);
    notifyPropertyChanged(IndexTable.tags);
  }


  public void addNote(String note) {
    notes.add(note);
    notifyPropertyChanged(IndexTable.notes);
  }
}
