/*
 * Builds, from an Android Context, a fixed set of key strings plus 36 Kotlin ReadWriteProperty
 * delegates, and exposes them through typed getters and setters. Most key strings are read from
 * string resources; the rest are literals. Each delegate comes from an inherited call to a, given
 * a value, a key or null, false, a 4 or 6, and null. Every accessor hands its delegate this object
 * and the KProperty at a fixed index of the static propertyRefs array, then casts the Object it
 * gets back. Class initialization fills propertyRefs before any instance exists, and the
 * constructor sets every delegate field that an accessor reads.
 */
package com.elradex;

import android.content.Context;

import com.elradex.vapetoolpro.R;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Every key and delegate field is final and set only in the constructor, so a setter's value goes
 * to a delegate, never to a field of this class.
 */
final public class Preferences extends c.c.a.b_2 {
  /**
   * Holds 36 references, indexed in the order the constructor makes its 36 delegate calls; an
   * accessor must pass the index whose name matches its delegate, e.g. index 8 ("appUsedCount")
   * for appUsedCountDelegate.
   */
  static final KProperty[] propertyRefs;
  /**
   * The keys declared from here through notifyOnLikeKey are filled from string resources in the
   * constructor, so each holds whatever text the Context resolves for its id.
   */
  private final String langKey;
  private final String backupKey;
  private final String wipeContentKey;
  private final String deleteAccountKey;
  private final String betaKey;
  private final String emailKey;
  private final String rateAppKey;
  private final String facebookKey;
  private final String vapetoolIosKey;
  private final String translationKey;
  private final String licencesKey;
  private final String versionKey;
  private final String takeSurveyKey;
  private final String defaultPublicKey;
  private final String wakeLockKey;
  private final String syncCoilsKey;
  private final String syncSteepingKey;
  private final String syncFlavorsKey;
  private final String syncLiquidsKey;

  /**
   * Returns the resource-read key that the constructor also passes to a for the
   * comment-notification delegate.
   */
  public final String getNotifyOnCommentKey() {
    return this.notifyOnCommentKey;
  }

  public final String getNotifyOnLikeKey() {
    return this.notifyOnLikeKey;
  }

  private final String notifyOnCommentKey;
  private final String notifyOnLikeKey;
  /**
   * The six last-state keys go to the delegates for base strength, target ratio, target strength,
   * target amount, thinner and base ratio; no getter returns them.
   */
  private final String lastStateBaseStrengthKey;
  private final String lastStateTargetRatioKey;
  private final String lastStateTargetStrengthKey;
  private final String lastStateTargetAmountKey;
  private final String lastStateThinnerKey;
  private final String lastStateBaseRatioKey;
  /**
   * These eight keys are string literals set in the constructor, so they stay the same whatever
   * resources the Context supplies.
   */
  private final String mixInputTypeKey;
  /**
   * Given to the String delegate defaultMaterialIdDelegate, whose getter returns text such as "0",
   * not an index number.
   */
  private final String defaultMaterialIndexKey;
  private final String defaultCoreKey;
  private final String defaultOuterKey;
  private final String defaultWidthKey;
  private final String defaultHeightKey;
  private final String imperialUnitsKey;
  private final String appUsedCountKey;
  /**
   * Each delegate is a Kotlin ReadWriteProperty: getValue and setValue take this object plus a
   * KProperty and move values as Object, which is why every accessor boxes or casts.
   */
  private final ReadWriteProperty defaultPublicDelegate;
  private final ReadWriteProperty baseStrengthDelegate;
  private final ReadWriteProperty baseRatioDelegate;
  private final ReadWriteProperty thinnerDelegate;
  private final ReadWriteProperty targetAmountDelegate;
  private final ReadWriteProperty targetStrengthDelegate;
  private final ReadWriteProperty targetRatioDelegate;
  private final ReadWriteProperty appUsedCountDelegate;
  /**
   * The seven delegates from drips to glycerinPrice are created with digit text such as "20" and
   * read back as String, so a numeric use needs a parse by the caller.
   */
  private final ReadWriteProperty dripsDelegate;
  private final ReadWriteProperty baseMlDelegate;
  private final ReadWriteProperty basePriceDelegate;
  private final ReadWriteProperty glycolMlDelegate;
  private final ReadWriteProperty glycolPriceDelegate;
  private final ReadWriteProperty glycerinMlDelegate;
  private final ReadWriteProperty glycerinPriceDelegate;
  /**
   * The per-ml delegates are created with float values and read back through Number.floatValue.
   */
  private final ReadWriteProperty basePricePerMlDelegate;
  private final ReadWriteProperty glycerinPricePerMlDelegate;
  private final ReadWriteProperty glycolPricePerMlDelegate;
  private final ReadWriteProperty vgWeightPerMlDelegate;
  private final ReadWriteProperty pgWeightPerMlDelegate;
  private final ReadWriteProperty thinnerWeightPerMlDelegate;
  private final ReadWriteProperty flavorWeightPerMlDelegate;
  private final ReadWriteProperty syncLiquidsDelegate;
  private final ReadWriteProperty syncFlavorsDelegate;
  private final ReadWriteProperty syncCoilsDelegate;
  private final ReadWriteProperty defaultMaterialIdDelegate;
  private final ReadWriteProperty defaultCoreDelegate;
  private final ReadWriteProperty defaultOuterDelegate;
  private final ReadWriteProperty defaultWidthDelegate;
  private final ReadWriteProperty defaultHeightDelegate;
  private final ReadWriteProperty imperialUnitsDelegate;
  private final ReadWriteProperty mixInputTypeDelegate;

  public final String getFacebookKey() {
    return this.facebookKey;
  }

  public final String getVersionKey() {
    return this.versionKey;
  }

  public final String getSyncCoilsKey() {
    return this.syncCoilsKey;
  }

  public final String getBackupKey() {
    return this.backupKey;
  }

  public final String getTakeSurveyKey() {
    return this.takeSurveyKey;
  }

  public final String getLicencesKey() {
    return this.licencesKey;
  }

  public final String getLangKey() {
    return this.langKey;
  }

  public final String getTranslationKey() {
    return this.translationKey;
  }

  public final String getDeleteAccountKey() {
    return this.deleteAccountKey;
  }

  public final String getBetaKey() {
    return this.betaKey;
  }

  public final String getEmailKey() {
    return this.emailKey;
  }

  public final String getVapetoolIosKey() {
    return this.vapetoolIosKey;
  }

  public final String getDefaultPublicKey() {
    return this.defaultPublicKey;
  }

  public final String getRateAppKey() {
    return this.rateAppKey;
  }

  public final String getWakeLockKey() {
    return this.wakeLockKey;
  }

  public final String getWipeContentKey() {
    return this.wipeContentKey;
  }

  public final String getSyncSteepingKey() {
    return this.syncSteepingKey;
  }

  public final String getSyncFlavorsKey() {
    return this.syncFlavorsKey;
  }

  public final String getSyncLiquidsKey() {
    return this.syncLiquidsKey;
  }

  /**
   * Casts to Number, not Integer, so any boxed numeric result becomes an int via intValue; a null
   * result throws NullPointerException and a non-numeric one ClassCastException.
   */
  public final int getAppUsedCount() {
    return ((Number)this.appUsedCountDelegate.getValue(this, propertyRefs[8])).intValue();
  }

  /**
   * Boxes with Integer.valueOf and uses index 8, the same reference the getter passes.
   */
  public final void setAppUsedCount(int value) {
    this.appUsedCountDelegate.setValue(this, propertyRefs[8], Integer.valueOf(value));
  }

  /**
   * A plain String cast; if the delegate returns null, null comes back, since casting null never
   * fails.
   */
  public final String getDrips() {
    return (String)this.dripsDelegate.getValue(this, propertyRefs[9]);
  }

  /**
   * Passes the value through unchecked, null included.
   */
  public final void setDrips(String value) {
    this.dripsDelegate.setValue(this, propertyRefs[9], value);
  }

  /**
   * Index 10 is the "baseMl" reference, matching baseMlDelegate.
   */
  public final String getBaseMl() {
    return (String)this.baseMlDelegate.getValue(this, propertyRefs[10]);
  }

  public final void setBaseMl(String value) {
    this.baseMlDelegate.setValue(this, propertyRefs[10], value);
  }

  public final String getBasePrice() {
    return (String)this.basePriceDelegate.getValue(this, propertyRefs[11]);
  }

  public final void setBasePrice(String value) {
    this.basePriceDelegate.setValue(this, propertyRefs[11], value);
  }

  public final String getGlycolMl() {
    return (String)this.glycolMlDelegate.getValue(this, propertyRefs[12]);
  }

  public final void setGlycolMl(String value) {
    this.glycolMlDelegate.setValue(this, propertyRefs[12], value);
  }

  public final String getGlycolPrice() {
    return (String)this.glycolPriceDelegate.getValue(this, propertyRefs[13]);
  }

  public final void setGlycolPrice(String value) {
    this.glycolPriceDelegate.setValue(this, propertyRefs[13], value);
  }

  public final String getGlycerinMl() {
    return (String)this.glycerinMlDelegate.getValue(this, propertyRefs[14]);
  }

  public final void setGlycerinMl(String value) {
    this.glycerinMlDelegate.setValue(this, propertyRefs[14], value);
  }

  public final String getGlycerinPrice() {
    return (String)this.glycerinPriceDelegate.getValue(this, propertyRefs[15]);
  }

  public final void setGlycerinPrice(String value) {
    this.glycerinPriceDelegate.setValue(this, propertyRefs[15], value);
  }

  /**
   * floatValue also accepts other Number types; an Integer 1 from the delegate would read as 1.0F.
   */
  public final float getBasePricePerMl() {
    return ((Number)this.basePricePerMlDelegate.getValue(this, propertyRefs[16])).floatValue();
  }

  public final void setBasePricePerMl(float value) {
    this.basePricePerMlDelegate.setValue(this, propertyRefs[16], Float.valueOf(value));
  }

  public final float getGlycerinPricePerMl() {
    return ((Number)this.glycerinPricePerMlDelegate.getValue(this, propertyRefs[17])).floatValue();
  }

  public final void setGlycerinPricePerMl(float value) {
    this.glycerinPricePerMlDelegate.setValue(this, propertyRefs[17], Float.valueOf(value));
  }

  public final float getGlycolPricePerMl() {
    return ((Number)this.glycolPricePerMlDelegate.getValue(this, propertyRefs[18])).floatValue();
  }

  public final void setGlycolPricePerMl(float value) {
    this.glycolPricePerMlDelegate.setValue(this, propertyRefs[18], Float.valueOf(value));
  }

  /**
   * Index 19's reference carries the name "VgWeightPerMl" as written in the static block, and that
   * is what the delegate receives.
   */
  public final float getVgWeightPerMl() {
    return ((Number)this.vgWeightPerMlDelegate.getValue(this, propertyRefs[19])).floatValue();
  }

  public final void setVgWeightPerMl(float value) {
    this.vgWeightPerMlDelegate.setValue(this, propertyRefs[19], Float.valueOf(value));
  }

  public final float getPgWeightPerMl() {
    return ((Number)this.pgWeightPerMlDelegate.getValue(this, propertyRefs[20])).floatValue();
  }

  public final void setPgWeightPerMl(float value) {
    this.pgWeightPerMlDelegate.setValue(this, propertyRefs[20], Float.valueOf(value));
  }

  public final float getThinnerWeightPerMl() {
    return ((Number)this.thinnerWeightPerMlDelegate.getValue(this, propertyRefs[21])).floatValue();
  }

  public final void setThinnerWeightPerMl(float value) {
    this.thinnerWeightPerMlDelegate.setValue(this, propertyRefs[21], Float.valueOf(value));
  }

  public final float getFlavorWeightPerMl() {
    return ((Number)this.flavorWeightPerMlDelegate.getValue(this, propertyRefs[22])).floatValue();
  }

  public final void setFlavorWeightPerMl(float value) {
    this.flavorWeightPerMlDelegate.setValue(this, propertyRefs[22], Float.valueOf(value));
  }

  /**
   * Index 25 is "syncLiquids"; 23 and 24 belong to the two notification delegates, which is why
   * the sync indices start here.
   */
  public final void setSyncLiquids(boolean value) {
    this.syncLiquidsDelegate.setValue(this, propertyRefs[25], Boolean.valueOf(value));
  }

  /**
   * Index 26 is the "syncFlavors" reference.
   */
  public final void setSyncFlavors(boolean value) {
    this.syncFlavorsDelegate.setValue(this, propertyRefs[26], Boolean.valueOf(value));
  }

  /**
   * Index 27 is the "syncCoils" reference; 28 belongs to the sync-steeping delegate.
   */
  public final void setSyncCoils(boolean value) {
    this.syncCoilsDelegate.setValue(this, propertyRefs[27], Boolean.valueOf(value));
  }

  /**
   * Index 29, the first after the four boolean sync references 25 to 28.
   */
  public final String getDefaultMaterialId() {
    return (String)this.defaultMaterialIdDelegate.getValue(this, propertyRefs[29]);
  }

  public final void setDefaultMaterialId(String value) {
    this.defaultMaterialIdDelegate.setValue(this, propertyRefs[29], value);
  }

  /**
   * Index 30 pairs with the delegate created with 0.511F under "default_core".
   */
  public final float getDefaultCore() {
    return ((Number)this.defaultCoreDelegate.getValue(this, propertyRefs[30])).floatValue();
  }

  public final void setDefaultCore(float value) {
    this.defaultCoreDelegate.setValue(this, propertyRefs[30], Float.valueOf(value));
  }

  public final float getDefaultOuter() {
    return ((Number)this.defaultOuterDelegate.getValue(this, propertyRefs[31])).floatValue();
  }

  public final void setDefaultOuter(float value) {
    this.defaultOuterDelegate.setValue(this, propertyRefs[31], Float.valueOf(value));
  }

  /**
   * Index 32 pairs with the delegate created with 0.5F under "default_width_mm".
   */
  public final float getDefaultWidth() {
    return ((Number)this.defaultWidthDelegate.getValue(this, propertyRefs[32])).floatValue();
  }

  public final float getDefaultHeight() {
    return ((Number)this.defaultHeightDelegate.getValue(this, propertyRefs[33])).floatValue();
  }

  /**
   * Casts to Boolean before unboxing; a null result throws NullPointerException at booleanValue.
   */
  public final boolean getImperialUnits() {
    return ((Boolean)this.imperialUnitsDelegate.getValue(this, propertyRefs[34])).booleanValue();
  }

  public final void setImperialUnits(boolean value) {
    this.imperialUnitsDelegate.setValue(this, propertyRefs[34], Boolean.valueOf(value));
  }

  /**
   * Index 35 is the last slot; the delegate was created with "volume" under "mix_input_type".
   */
  public final String getMixInputType() {
    return (String)this.mixInputTypeDelegate.getValue(this, propertyRefs[35]);
  }

  public final void setMixInputType(String value) {
    this.mixInputTypeDelegate.setValue(this, propertyRefs[35], value);
  }

  /**
   * Index 2 follows slot 1, the reference for the wake-lock delegate; this delegate was created
   * with 36.0F.
   */
  public final float getBaseStrength() {
    return ((Number)this.baseStrengthDelegate.getValue(this, propertyRefs[2])).floatValue();
  }

  public final void setBaseStrength(float value) {
    this.baseStrengthDelegate.setValue(this, propertyRefs[2], Float.valueOf(value));
  }

  /**
   * Created with the Integer 50, so intValue returns 50 until a different value is set.
   */
  public final int getBaseRatio() {
    return ((Number)this.baseRatioDelegate.getValue(this, propertyRefs[3])).intValue();
  }

  public final void setBaseRatio(int value) {
    this.baseRatioDelegate.setValue(this, propertyRefs[3], Integer.valueOf(value));
  }

  /**
   * Index 4 pairs with the delegate created with 0 under the last-state thinner key.
   */
  public final int getThinner() {
    return ((Number)this.thinnerDelegate.getValue(this, propertyRefs[4])).intValue();
  }

  public final void setThinner(int value) {
    this.thinnerDelegate.setValue(this, propertyRefs[4], Integer.valueOf(value));
  }

  public final float getTargetAmount() {
    return ((Number)this.targetAmountDelegate.getValue(this, propertyRefs[5])).floatValue();
  }

  public final void setTargetAmount(float value) {
    this.targetAmountDelegate.setValue(this, propertyRefs[5], Float.valueOf(value));
  }

  public final float getTargetStrength() {
    return ((Number)this.targetStrengthDelegate.getValue(this, propertyRefs[6])).floatValue();
  }

  public final void setTargetStrength(float value) {
    this.targetStrengthDelegate.setValue(this, propertyRefs[6], Float.valueOf(value));
  }

  public final int getTargetRatio() {
    return ((Number)this.targetRatioDelegate.getValue(this, propertyRefs[7])).intValue();
  }

  public final void setTargetRatio(int value) {
    this.targetRatioDelegate.setValue(this, propertyRefs[7], Integer.valueOf(value));
  }

  /**
   * Index 0 matches the first delegate call in the constructor, which passes Boolean true and
   * defaultPublicKey.
   */
  public final boolean getDefaultPublic() {
    return ((Boolean)this.defaultPublicDelegate.getValue(this, propertyRefs[0])).booleanValue();
  }

  /**
   * Two orders matter: each key field is set before the call that reads it, and the 36 calls to a
   * run in the same order as propertyRefs slots 0 to 35, so a setting added at the same position
   * in both keeps indices easy to check.
   */
  public Preferences(Context context) {
    // Java requires the superclass call before any field is set; the superclass receives the same
    // Context used for the resource lookups.
    super(context);
    // Context.getString resolves each resource id against the Context's current resources and
    // returns the text.
    String string = context.getString(R.string.lang_key);
    this.langKey = string;
    string = context.getString(R.string.backup_key);
    this.backupKey = string;
    string = context.getString(R.string.wipe_content_key);
    this.wipeContentKey = string;
    string = context.getString(R.string.delete_account_key);
    this.deleteAccountKey = string;
    string = context.getString(R.string.beta_key);
    this.betaKey = string;
    string = context.getString(R.string.email_key);
    this.emailKey = string;
    string = context.getString(R.string.rate_app_key);
    this.rateAppKey = string;
    string = context.getString(R.string.facebook_key);
    this.facebookKey = string;
    string = context.getString(R.string.vapetool_ios_key);
    this.vapetoolIosKey = string;
    string = context.getString(R.string.translation_key);
    this.translationKey = string;
    string = context.getString(R.string.licences_key);
    this.licencesKey = string;
    string = context.getString(R.string.version_ley);
    this.versionKey = string;
    string = context.getString(R.string.take_survey_key);
    this.takeSurveyKey = string;
    string = context.getString(R.string.default_public);
    this.defaultPublicKey = string;
    string = context.getString(R.string.wake_lock);
    this.wakeLockKey = string;
    string = context.getString(R.string.sync_coils_key);
    this.syncCoilsKey = string;
    string = context.getString(R.string.sync_steeping_key);
    this.syncSteepingKey = string;
    string = context.getString(R.string.sync_flavors_key);
    this.syncFlavorsKey = string;
    string = context.getString(R.string.sync_liquids_key);
    this.syncLiquidsKey = string;
    string = context.getString(R.string.notify_on_comment);
    this.notifyOnCommentKey = string;
    string = context.getString(R.string.notify_on_like);
    this.notifyOnLikeKey = string;
    string = context.getString(R.string.last_state_base_strength);
    this.lastStateBaseStrengthKey = string;
    string = context.getString(R.string.last_state_target_ratio);
    this.lastStateTargetRatioKey = string;
    string = context.getString(R.string.last_state_target_strength);
    this.lastStateTargetStrengthKey = string;
    string = context.getString(R.string.last_state_target_amount);
    this.lastStateTargetAmountKey = string;
    string = context.getString(R.string.last_state_thinner);
    this.lastStateThinnerKey = string;
    string = context.getString(R.string.last_state_base_ratio);
    this.lastStateBaseRatioKey = string;
    // From here the keys are fixed literals, not resource lookups.
    this.mixInputTypeKey = "mix_input_type";
    this.defaultMaterialIndexKey = "default_material_index";
    this.defaultCoreKey = "default_core";
    this.defaultOuterKey = "default_outer";
    this.defaultWidthKey = "default_width_mm";
    this.defaultHeightKey = "default_height_mm";
    this.imperialUnitsKey = "imperial_units";
    this.appUsedCountKey = "appUsedCount";
    // Every call that passes a key passes 4 as the fourth argument, and every call that passes
    // null for the key passes 6; the first argument's boxed type matches its getter's cast,
    // Boolean here.
    this.defaultPublicDelegate = a(this, true, this.defaultPublicKey, false, 4, null);
    // Delegates without an accessor are still created; their results are not kept.
    a(this, false, "android.permission.WAKE_LOCK", false, 4, null);
    // Float 36.0F pairs with a getter that reads through Number.floatValue; the following int
    // literals pair with intValue getters.
    this.baseStrengthDelegate = a(this, 36.0F, this.lastStateBaseStrengthKey, false, 4, null);
    this.baseRatioDelegate = a(this, 50, this.lastStateBaseRatioKey, false, 4, null);
    this.thinnerDelegate = a(this, 0, this.lastStateThinnerKey, false, 4, null);
    this.targetAmountDelegate = a(this, 10.0F, this.lastStateTargetAmountKey, false, 4, null);
    this.targetStrengthDelegate = a(this, 6.0F, this.lastStateTargetStrengthKey, false, 4, null);
    this.targetRatioDelegate = a(this, 50, this.lastStateTargetRatioKey, false, 4, null);
    // Created with 0 under the literal key "appUsedCount", slot 8.
    this.appUsedCountDelegate = a(this, 0, this.appUsedCountKey, false, 4, null);
    // The fourteen calls from here to flavorWeightPerMl pass null for the key and 6, unlike the
    // keyed calls that pass 4.
    this.dripsDelegate = a(this, "20", null, false, 6, null);
    this.baseMlDelegate = a(this, "50", null, false, 6, null);
    this.basePriceDelegate = a(this, "15", null, false, 6, null);
    this.glycolMlDelegate = a(this, "100", null, false, 6, null);
    this.glycolPriceDelegate = a(this, "6", null, false, 6, null);
    this.glycerinMlDelegate = a(this, "100", null, false, 6, null);
    this.glycerinPriceDelegate = a(this, "5", null, false, 6, null);
    // The per-ml calls use float literals, so their getters' floatValue returns these values until
    // they are set.
    this.basePricePerMlDelegate = a(this, 0.3F, null, false, 6, null);
    this.glycerinPricePerMlDelegate = a(this, 0.05F, null, false, 6, null);
    this.glycolPricePerMlDelegate = a(this, 0.06F, null, false, 6, null);
    this.vgWeightPerMlDelegate = a(this, 1.26F, null, false, 6, null);
    this.pgWeightPerMlDelegate = a(this, 1.038F, null, false, 6, null);
    this.thinnerWeightPerMlDelegate = a(this, 1.0F, null, false, 6, null);
    this.flavorWeightPerMlDelegate = a(this, 1.038F, null, false, 6, null);
    a(this, false, this.notifyOnCommentKey, false, 4, null);
    a(this, false, this.notifyOnLikeKey, false, 4, null);
    // The three sync delegates are stored, while the notification delegates just above and the
    // sync-steeping one just below are not.
    this.syncLiquidsDelegate = a(this, false, this.syncLiquidsKey, false, 4, null);
    this.syncFlavorsDelegate = a(this, false, this.syncFlavorsKey, false, 4, null);
    this.syncCoilsDelegate = a(this, false, this.syncCoilsKey, false, 4, null);
    a(this, false, this.syncSteepingKey, false, 4, null);
    // A String "0" here, so getDefaultMaterialId returns text, although the key literal is
    // "default_material_index".
    this.defaultMaterialIdDelegate = a(this, "0", this.defaultMaterialIndexKey, false, 4, null);
    // The four coil-size delegates, slots 30 to 33, are created with float literals under literal
    // keys.
    this.defaultCoreDelegate = a(this, 0.511F, this.defaultCoreKey, false, 4, null);
    this.defaultOuterDelegate = a(this, 0.202F, this.defaultOuterKey, false, 4, null);
    this.defaultWidthDelegate = a(this, 0.5F, this.defaultWidthKey, false, 4, null);
    this.defaultHeightDelegate = a(this, 0.1F, this.defaultHeightKey, false, 4, null);
    this.imperialUnitsDelegate = a(this, false, this.imperialUnitsKey, false, 4, null);
    // The last call fills slot 35, the final index of propertyRefs.
    this.mixInputTypeDelegate = a(this, "volume", this.mixInputTypeKey, false, 4, null);
  }

  // Property references passed to the preference delegates.
  static {
    // Length 36 equals the number of delegate calls in the constructor, one reference per call in
    // the same order.
    KProperty[] refs = new KProperty[36];
    MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "defaultPublic", "getDefaultPublic()Z");
    // The return value of Reflection.mutableProperty1 is not kept; the array stores the object
    // built on the line before.
    Reflection.mutableProperty1(property);
    refs[0] = property;
    // Slot 1 pairs with the second delegate call, keyed by the wake-lock permission string.
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "waleLock", "getWaleLock()Z");
    Reflection.mutableProperty1(property);
    refs[1] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "baseStrength", "getBaseStrength()F");
    Reflection.mutableProperty1(property);
    refs[2] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "baseRatio", "getBaseRatio()I");
    Reflection.mutableProperty1(property);
    refs[3] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "thinner", "getThinner()I");
    Reflection.mutableProperty1(property);
    refs[4] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "targetAmount", "getTargetAmount()F");
    Reflection.mutableProperty1(property);
    refs[5] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "targetStrength", "getTargetStrength()F");
    Reflection.mutableProperty1(property);
    refs[6] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "targetRatio", "getTargetRatio()I");
    Reflection.mutableProperty1(property);
    refs[7] = property;
    // Slot 8 ends the keyed numeric group; slots 9 to 22 pair with the calls that pass a null key.
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "appUsedCount", "getAppUsedCount()I");
    Reflection.mutableProperty1(property);
    refs[8] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "drips", "getDrips()Ljava/lang/String;");
    Reflection.mutableProperty1(property);
    refs[9] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "baseMl", "getBaseMl()Ljava/lang/String;");
    Reflection.mutableProperty1(property);
    refs[10] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "basePrice", "getBasePrice()Ljava/lang/String;");
    Reflection.mutableProperty1(property);
    refs[11] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "glycolMl", "getGlycolMl()Ljava/lang/String;");
    Reflection.mutableProperty1(property);
    refs[12] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "glycolPrice", "getGlycolPrice()Ljava/lang/String;");
    Reflection.mutableProperty1(property);
    refs[13] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "glycerinMl", "getGlycerinMl()Ljava/lang/String;");
    Reflection.mutableProperty1(property);
    refs[14] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "glycerinPrice", "getGlycerinPrice()Ljava/lang/String;");
    Reflection.mutableProperty1(property);
    refs[15] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "basePricePerMl", "getBasePricePerMl()F");
    Reflection.mutableProperty1(property);
    refs[16] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "glycerinPricePerMl", "getGlycerinPricePerMl()F");
    Reflection.mutableProperty1(property);
    refs[17] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "glycolPricePerMl", "getGlycolPricePerMl()F");
    Reflection.mutableProperty1(property);
    refs[18] = property;
    // The name is "VgWeightPerMl" as written, while the descriptor names getVgWeightPerMl.
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "VgWeightPerMl", "getVgWeightPerMl()F");
    Reflection.mutableProperty1(property);
    refs[19] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "PgWeightPerMl", "getPgWeightPerMl()F");
    Reflection.mutableProperty1(property);
    refs[20] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "thinnerWeightPerMl", "getThinnerWeightPerMl()F");
    Reflection.mutableProperty1(property);
    refs[21] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "flavorWeightPerMl", "getFlavorWeightPerMl()F");
    Reflection.mutableProperty1(property);
    refs[22] = property;
    // Slots 23 and 24 pair with the two notification delegate calls, which the constructor does
    // not store.
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "notifyOnComment", "getNotifyOnComment()Z");
    Reflection.mutableProperty1(property);
    refs[23] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "notifyOnLike", "getNotifyOnLike()Z");
    Reflection.mutableProperty1(property);
    refs[24] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "syncLiquids", "getSyncLiquids()Z");
    Reflection.mutableProperty1(property);
    refs[25] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "syncFlavors", "getSyncFlavors()Z");
    Reflection.mutableProperty1(property);
    refs[26] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "syncCoils", "getSyncCoils()Z");
    Reflection.mutableProperty1(property);
    refs[27] = property;
    // Slot 28 pairs with the sync-steeping delegate call, which the constructor also does not
    // store.
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "syncSteeping", "getSyncSteeping()Z");
    Reflection.mutableProperty1(property);
    refs[28] = property;
    // The descriptor ends in Ljava/lang/String;, matching the String cast in getDefaultMaterialId.
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "defaultMaterialId", "getDefaultMaterialId()Ljava/lang/String;");
    Reflection.mutableProperty1(property);
    refs[29] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "defaultCore", "getDefaultCore()F");
    Reflection.mutableProperty1(property);
    refs[30] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "defaultOuter", "getDefaultOuter()F");
    Reflection.mutableProperty1(property);
    refs[31] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "defaultWidth", "getDefaultWidth()F");
    Reflection.mutableProperty1(property);
    refs[32] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "defaultHeight", "getDefaultHeight()F");
    Reflection.mutableProperty1(property);
    refs[33] = property;
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "imperialUnits", "getImperialUnits()Z");
    Reflection.mutableProperty1(property);
    refs[34] = property;
    // The final slot, 35, pairs with mixInputTypeDelegate and its String descriptor.
    property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Preferences.class), "mixInputType", "getMixInputType()Ljava/lang/String;");
    Reflection.mutableProperty1(property);
    refs[35] = property;
    // The static field is assigned only after every slot is filled.
    propertyRefs = refs;
  }
}
