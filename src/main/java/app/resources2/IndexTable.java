/*
 * Gives each listed name a distinct int, from 0 through 287. The slot fields are blank finals set
 * in the static block, so they become fixed when the class is initialized. The names from Model on
 * carry their values in the declaration and rise by one in declaration order. Within each slot
 * group the numbers rise with the letters, with 35, 75 and 82 left unassigned, and no two fields
 * in the class share a value.
 */
package app.resources2;

public class IndexTable {

	/**
	 * Uppercase slots take 26 through 52 in letter order, and their 0 variants take 80 through
	 * 106. Having no initializer, these are not compile-time constants: javac does not inline them
	 * into callers, and they cannot be used as switch case labels.
	 */
	public static final int slotA;
	public static final int slotA0;
	public static final int slotB;
	public static final int slotB0;
	public static final int slotC;
	public static final int slotC0;
	public static final int slotD;
	public static final int slotD0;
	public static final int slotE;
	public static final int slotE0;
	public static final int slotF;
	public static final int slotF0;
	public static final int slotG;
	public static final int slotG0;
	public static final int slotH;
	public static final int slotH0;
	public static final int slotI;
	public static final int slotI0;
	public static final int slotJ;
	public static final int slotJ0;
	public static final int slotK;
	public static final int slotK0;
	public static final int slotL;
	public static final int slotL0;
	public static final int slotM;
	public static final int slotM0;
	public static final int slotN;
	public static final int slotN0;
	public static final int slotO;
	public static final int slotO0;
	public static final int slotP;
	public static final int slotP0;
	public static final int slotQ;
	public static final int slotQ0;
	public static final int slotR;
	public static final int slotR0;
	public static final int slotS;
	public static final int slotS0;
	public static final int slotT;
	public static final int slotT0;
	public static final int slotU;
	public static final int slotU0;
	public static final int slotV;
	public static final int slotV0;
	public static final int slotW;
	public static final int slotW0;
	public static final int slotX;
	public static final int slotX0;
	public static final int slotY;
	public static final int slotY0;
	public static final int slotZ;
	public static final int slotZ0;

	/**
	 * Lowercase slots take 0 through 25, and their 0 variants take 53 through 79. Only A to G also
	 * have a 1 variant, numbered 107 through 113.
	 */
	public static final int slotLowerA;
	public static final int slotLowerA0;
	public static final int slotLowerA1;
	public static final int slotLowerB;
	public static final int slotLowerB0;
	public static final int slotLowerB1;
	public static final int slotLowerC;
	public static final int slotLowerC0;
	public static final int slotLowerC1;
	public static final int slotLowerD;
	public static final int slotLowerD0;
	public static final int slotLowerD1;
	public static final int slotLowerE;
	public static final int slotLowerE0;
	public static final int slotLowerE1;
	public static final int slotLowerF;
	public static final int slotLowerF0;
	public static final int slotLowerF1;
	public static final int slotLowerG;
	public static final int slotLowerG0;
	public static final int slotLowerG1;
	public static final int slotLowerH;
	public static final int slotLowerH0;
	public static final int slotLowerI;
	public static final int slotLowerI0;
	public static final int slotLowerJ;
	public static final int slotLowerJ0;
	public static final int slotLowerK;
	public static final int slotLowerK0;
	public static final int slotLowerL;
	public static final int slotLowerL0;
	public static final int slotLowerM;
	public static final int slotLowerM0;
	public static final int slotLowerN;
	public static final int slotLowerN0;
	public static final int slotLowerO;
	public static final int slotLowerO0;
	public static final int slotLowerP;
	public static final int slotLowerP0;
	public static final int slotLowerQ;
	public static final int slotLowerQ0;
	public static final int slotLowerR;
	public static final int slotLowerR0;
	public static final int slotLowerS;
	public static final int slotLowerS0;
	public static final int slotLowerT;
	public static final int slotLowerT0;
	public static final int slotLowerU;
	public static final int slotLowerU0;
	public static final int slotLowerV;
	public static final int slotLowerV0;
	public static final int slotLowerW;
	public static final int slotLowerW0;
	public static final int slotLowerX;
	public static final int slotLowerX0;
	public static final int slotLowerY;
	public static final int slotLowerY0;
	public static final int slotLowerZ;
	public static final int slotLowerZ0;

	static {
		// Assignments pair each uppercase letter with its lowercase one. Their order has no effect
		// on the values, because each field is assigned exactly once and nothing here reads
		// another field.
		slotA = 26;
		// slotA0 is 80, one above slotLowerZ0's 79, so the uppercase 0 run continues straight
		// after the lowercase 0 run.
		slotA0 = 80;

		slotLowerA = 0;
		// slotLowerA0 is 53, one above slotZ's 52, so the lowercase 0 run begins where the
		// uppercase plain run stops.
		slotLowerA0 = 53;
		// slotLowerA1 is 107, the first number after slotZ0's 106. The 1 variants of A to G
		// therefore fill 107 through 113, and the named ids begin at 114.
		slotLowerA1 = 107;

		slotB = 27;
		slotB0 = 81;

		slotLowerB = 1;
		slotLowerB0 = 54;
		slotLowerB1 = 108;

		slotC = 28;
		// slotC0 is 83, not 82: from C onward each uppercase 0 variant sits one higher than
		// counting from 80 would give, and 82 belongs to no field.
		slotC0 = 83;

		slotLowerC = 2;
		slotLowerC0 = 55;
		slotLowerC1 = 109;

		slotD = 29;
		slotD0 = 84;

		slotLowerD = 3;
		slotLowerD0 = 56;
		slotLowerD1 = 110;

		slotE = 30;
		slotE0 = 85;

		slotLowerE = 4;
		slotLowerE0 = 57;
		slotLowerE1 = 111;

		slotF = 31;
		slotF0 = 86;

		slotLowerF = 5;
		slotLowerF0 = 58;
		slotLowerF1 = 112;

		slotG = 32;
		slotG0 = 87;

		slotLowerG = 6;
		slotLowerG0 = 59;
		slotLowerG1 = 113;

		slotH = 33;
		slotH0 = 88;

		// From H on, the lowercase letters get only the plain and 0 fields, with no 1 variant.
		slotLowerH = 7;
		slotLowerH0 = 60;

		slotI = 34;
		slotI0 = 89;

		slotLowerI = 8;
		slotLowerI0 = 61;

		// slotJ jumps from slotI's 34 to 36, leaving 35 unassigned. K through Z keep counting from
		// there and end at 52.
		slotJ = 36;
		slotJ0 = 90;

		slotLowerJ = 9;
		slotLowerJ0 = 62;

		slotK = 37;
		slotK0 = 91;

		slotLowerK = 10;
		slotLowerK0 = 63;

		slotL = 38;
		slotL0 = 92;

		slotLowerL = 11;
		slotLowerL0 = 64;

		slotM = 39;
		slotM0 = 93;

		slotLowerM = 12;
		slotLowerM0 = 65;

		slotN = 40;
		slotN0 = 94;

		slotLowerN = 13;
		slotLowerN0 = 66;

		slotO = 41;
		slotO0 = 95;

		slotLowerO = 14;
		slotLowerO0 = 67;

		slotP = 42;
		slotP0 = 96;

		slotLowerP = 15;
		slotLowerP0 = 68;

		slotQ = 43;
		slotQ0 = 97;

		slotLowerQ = 16;
		slotLowerQ0 = 69;

		slotR = 44;
		slotR0 = 98;

		slotLowerR = 17;
		slotLowerR0 = 70;

		slotS = 45;
		slotS0 = 99;

		slotLowerS = 18;
		slotLowerS0 = 71;

		slotT = 46;
		slotT0 = 100;

		slotLowerT = 19;
		slotLowerT0 = 72;

		slotU = 47;
		slotU0 = 101;

		slotLowerU = 20;
		slotLowerU0 = 73;

		slotV = 48;
		slotV0 = 102;

		slotLowerV = 21;
		slotLowerV0 = 74;

		slotW = 49;
		slotW0 = 103;

		slotLowerW = 22;
		// slotLowerW0 is 76 after slotLowerV0's 74, leaving 75 unassigned. X0 through Z0 then take
		// 77 to 79.
		slotLowerW0 = 76;

		slotX = 50;
		slotX0 = 104;

		slotLowerX = 23;
		slotLowerX0 = 77;

		slotY = 51;
		slotY0 = 105;

		slotLowerY = 24;
		slotLowerY0 = 78;

		slotZ = 52;
		slotZ0 = 106;

		// slotLowerZ closes the lowercase plain run at 25, directly below slotA's 26, so the two
		// plain runs meet without a gap.
		slotLowerZ = 25;
		slotLowerZ0 = 79;
	}

	// The names the bindings and the observable models read, each its own id above the slots.
	public static final int Model = 114;
	/**
	 * Unlike the slots, these are compile-time constants with initializers. javac copies their
	 * values into any class that reads them, so a class compiled against one value keeps it until
	 * that class is itself recompiled.
	 */
	public static final int _all = 115;
	public static final int accentColors = 116;
	public static final int actionIcon = 117;
	public static final int actionVisible = 118;
	public static final int active = 119;
	public static final int activityLocation = 120;
	public static final int all = 121;
	public static final int allViewed = 122;
	public static final int areaName = 123;
	public static final int avatar = 124;
	public static final int backIcon = 125;
	public static final int backImageId = 126;
	public static final int background = 127;
	public static final int badgeBackground = 128;
	public static final int badgeText = 129;
	public static final int badgeVisible = 130;
	public static final int birthdate = 131;
	public static final int birthdateEmpty = 132;
	public static final int birthdateText = 133;
	public static final int bookmarked = 134;
	public static final int buttonIcons = 135;
	public static final int buttonLabels = 136;
	public static final int caption = 137;
	public static final int captionColor = 138;
	public static final int cardBackground = 139;
	public static final int categoryTitle = 140;
	public static final int centerResId = 141;
	public static final int checked = 142;
	public static final int color = 143;
	public static final int colorAttr = 144;
	public static final int colorId = 145;
	public static final int contentProviderId = 146;
	public static final int count = 147;
	public static final int date = 148;
	public static final int dateLabel = 149;
	public static final int dayNumber = 150;
	public static final int description = 151;
	public static final int detailColor = 152;
	public static final int durationMinutes = 153;
	public static final int editable = 154;
	public static final int email = 155;
	public static final int enabled = 156;
	public static final int expanded = 157;
	public static final int finishables = 158;
	public static final int firstCheckedLanguages = 159;
	public static final int firstModule = 160;
	public static final int firstName = 161;
	public static final int foregroundIconActive = 162;
	public static final int formModel = 163;
	public static final int gender = 164;
	public static final int glowDrawable = 165;
	public static final int groupSizeText = 166;
	public static final int hasChildPage = 167;
	public static final int hasRating = 168;
	public static final int headerImagePath = 169;
	public static final int headerImageUrl = 170;
	public static final int headerTitle = 171;
	public static final int helperText = 172;
	public static final int highlightText = 173;
	public static final int highlighted = 174;
	public static final int hintColor = 175;
	public static final int icon = 176;
	public static final int iconBackground = 177;
	public static final int iconType = 178;
	public static final int iconUrl = 179;
	public static final int iconVisible = 180;
	public static final int id = 181;
	public static final int imagePath = 182;
	public static final int imageResId = 183;
	public static final int imageResource = 184;
	public static final int imageUrl = 185;
	public static final int imageVisible = 186;
	public static final int index = 187;
	public static final int inputEmpty = 188;
	public static final int inputEnabled = 189;
	public static final int inputHint = 190;
	public static final int inputTitle = 191;
	public static final int isActive = 192;
	public static final int isUsingVelveto = 193;
	public static final int item = 194;
	public static final int itemId = 195;
	public static final int kind = 196;
	public static final int label = 197;
	public static final int labelResIds = 198;
	public static final int labelText = 199;
	public static final int labels = 200;
	public static final int languages = 201;
	public static final int lastName = 202;
	public static final int lastNameEmpty = 203;
	public static final int layoutMode = 204;
	public static final int link = 205;
	public static final int linkIcon = 206;
	public static final int locked = 207;
	public static final int max = 208;
	public static final int mediaCount = 209;
	public static final int message = 210;
	public static final int messageColor = 211;
	public static final int model = 212;
	public static final int module = 213;
	public static final int multipleEntries = 214;
	public static final int multipleModules = 215;
	public static final int name = 216;
	public static final int newVelveto = 217;
	public static final int nextAvailable = 218;
	public static final int nextEnabled = 219;
	public static final int nextValid = 220;
	public static final int notes = 221;
	public static final int pageId = 222;
	public static final int pageTitle = 223;
	public static final int pageType = 224;
	public static final int phone = 225;
	public static final int phoneNumber = 226;
	/**
	 * titleTextSize sits here at 227 out of alphabetical order, as do headerTextSize at 271 and
	 * buttonText at 287. The numbers follow declaration position, not spelling.
	 */
	public static final int titleTextSize = 227;
	public static final int previousEnabled = 228;
	public static final int primaryColors = 229;
	public static final int primaryText = 230;
	public static final int primaryTextColor = 231;
	public static final int progress = 232;
	public static final int providerId = 233;
	public static final int provinceCode = 234;
	public static final int provinceName = 235;
	public static final int rated = 236;
	public static final int rating = 237;
	public static final int searchMode = 238;
	public static final int secondCheckedLanguages = 239;
	public static final int secondaryText = 240;
	public static final int selected = 241;
	public static final int selectedIndex = 242;
	public static final int sender = 243;
	public static final int senderName = 244;
	public static final int serverId = 245;
	public static final int showTextButton = 246;
	public static final int showTime = 247;
	public static final int showToday = 248;
	public static final int singleButton = 249;
	/**
	 * These slot-prefixed names are ordinary constants numbered 250 through 260 like their
	 * neighbours. They do not overlap any lettered slot value, since all of those lie below 114.
	 */
	public static final int slotActivityLocation = 250;
	public static final int slotAll = 251;
	public static final int slotChartData = 252;
	public static final int slotChecked = 253;
	public static final int slotDurationMinutes = 254;
	public static final int slotGroupSizeText = 255;
	public static final int slotItems = 256;
	public static final int slotSubtitle = 257;
	public static final int slotThemeName = 258;
	public static final int slotTitle = 259;
	public static final int slotTools = 260;
	public static final int statusModel = 261;
	public static final int strategy = 262;
	public static final int subtitle = 263;
	public static final int tags = 264;
	public static final int text = 265;
	public static final int textAttribute = 266;
	public static final int textColor = 267;
	public static final int textMarginTop = 268;
	public static final int textResId = 269;
	public static final int textSize = 270;
	public static final int headerTextSize = 271;
	public static final int themeImageUrl = 272;
	public static final int thumbnailUrl = 273;
	public static final int time = 274;
	public static final int timeBackground = 275;
	public static final int timeText = 276;
	public static final int timeVisible = 277;
	public static final int title = 278;
	public static final int titleImageUrl = 279;
	public static final int titleVisible = 280;
	public static final int tools = 281;
	public static final int type = 282;
	public static final int typeIds = 283;
	public static final int usingVelveto = 284;
	public static final int viewModel = 285;
	public static final int visible = 286;
	/**
	 * buttonText, at 287, is the largest value in the class and the last of the 174 named ids that
	 * run from Model at 114.
	 */
	public static final int buttonText = 287;
}
