package app.resources2;

/**
 * Lowercase slots use 0 to 25, uppercase 26 to 52, lowercase 0-suffixed slots 53 to 79, uppercase
 * 0-suffixed slots 80 to 106, and lowercase 1-suffixed slots 107 to 113. No two groups share a
 * value.
 */
public class IndexTable {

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
		// Every field is a blank final that is set here exactly once, so none is a compile-time
		// constant. Callers read each value at class initialisation instead of inlining it, and no
		// field can serve as a switch case label. Mixing uppercase and lowercase assignments in
		// one block has no effect on the values.
		slotA = 26;
		slotA0 = 80;

		slotLowerA = 0;
		slotLowerA0 = 53;
		// Only a to g have a 1-suffixed slot, covering 107 to 113.
		slotLowerA1 = 107;

		slotB = 27;
		slotB0 = 81;

		slotLowerB = 1;
		slotLowerB0 = 54;
		slotLowerB1 = 108;

		slotC = 28;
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

		slotLowerH = 7;
		slotLowerH0 = 60;

		slotI = 34;
		slotI0 = 89;

		slotLowerI = 8;
		slotLowerI0 = 61;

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
		// The value 75 is skipped between V0 (74) and W0 (76). Lowercase 0-suffixed slots are the
		// lowercase slot plus 53 up to v, and plus 54 from w on.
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

		slotLowerZ = 25;
		slotLowerZ0 = 79;
	}
}
