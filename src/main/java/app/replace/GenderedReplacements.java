package app.replace;

import java.util.List;

import org.meldafen.ecdc.data.model.user.Child;

/**
 * Stores different forms for a word and returns the proper form that should be used based on
 * the gender of the selected children.
 */
public class GenderedReplacements {
  public List<String> maleForms;
  public List<String> femaleForms;
  /**
   * When set, zero or several selected children get the neutral form.
   */
  public List<String> neutralForms; // may not be allowed in some languages

  public GenderedReplacements(List<String> maleForms, List<String> femaleForms, List<String> neutralForms) {
    this.maleForms = maleForms;
    this.femaleForms = femaleForms;
    this.neutralForms = neutralForms;
  }

  // returns the appropriate version of a word for the selected children.
  // maleForms and femaleForms must both have at least 1 member.
  // neutralForms may be null for languages that don't have neutral forms, but must have at least one member.
  // languageIndex must be smaller than all of the lists' sizes.
  public String select(int languageIndex, List<Child> selectedChildren, List<String> orWords) {
    // display both
    if (selectedChildren.size() == 0 && neutralForms == null) {
      // For example 'him', 'or', 'her' give 'him or her'; the or-word comes from the same language
      // index.
      return maleForms.get(languageIndex) + " " + orWords.get(languageIndex) + " " + femaleForms.get(languageIndex);
    }
    // singular
    else if (selectedChildren.size() == 1 || neutralForms == null) {
      // gender 1 is male
      if (selectedChildren.size() > 0 && selectedChildren.get(0).getGender() == 1) {
        // Also reached for several children when neutralForms is null; the first child's gender
        // then decides.
        return maleForms.get(languageIndex);
      } else {
        // Any gender value other than 1 yields the female form.
        return femaleForms.get(languageIndex);
      }
    }
    // neutral
    return neutralForms.get(languageIndex);
  }
}
