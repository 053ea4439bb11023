/*
 * Answers yes/no questions about an int flag word by masking fixed bit sets, with no state and no
 * side effects, so the methods can be called in any order. Most methods test one mask on the first
 * word, and many differently named methods repeat the same mask exactly. The rest are built from
 * those, so changing a shared helper such as isStrictBit, isStaticBits or isSyntheticAccess
 * changes every composite that calls it. Bit 11 (2048) gates isAbstractLike and the visibility
 * composites. The second word is only ever read through mask 55, where it picks which branch of a
 * composite applies.
 */
package unnamed;

// Bit-mask predicates over a flag word; some checks also consult the second flag word.
public class AccessFlags {
	static final boolean needsUpdate(int flags, int extra) {
		// 458752 covers bits 16 to 18. The third operand adds the case where bit 11 is set
		// together with any bit of 55. So flags 2052 (bits 11 and 2) gives true, while flags 4
		// alone gives false.
		return (flags & 458752) != 0 || isPublicOrSync(flags, extra) || isPackageVisibleStrict(flags,extra);
	}
	
	static final boolean isNative(int flags, int extra) {
		// 256 is bit 8; hasNative and isNativeCheck test the same bit.
		return (flags & 256) != 0;
	}
	
	static final boolean isPrivateOrSynchronized(int flags, int extra) {
		// 34 covers bits 1 and 5, and either one is enough; isPrivateSync, isPrivateSyncCheck and
		// isPrivateSyncTest match.
		return (flags & 34) != 0;
	}

	static final boolean isStrictfp(int flags, int extra) {
		// 2048 is bit 11, the bit that isAbstractLike and the visibility composites require; the
		// many strict-named methods repeat this test.
		return (flags & 2048) != 0;
	}
	
	static final boolean isProtectedFinalSync(int flags, int extra) {
		// 52 covers bits 2, 4 and 5; isProtectedFinal and isProtectedFinalCheck match.
		return (flags & 52) != 0;
	}
	
	static final boolean isSyntheticAccess(int flags, int extra) {
		// True when bits 9 and 5 are both set (544), or when bit 3 or bit 4 is set. Flags 512
		// alone gives false, while 544 or 8 gives true.
		return (((flags & 544) == 544) | (flags & 24) != 0);
	}
	
	static final boolean hasStrictfp(int flags, int extra) {
		return (flags & 2048) != 0;
	}
	
	static final boolean hasNative(int flags, int extra) {
		return (flags & 256) != 0;
	}

	static final boolean alwaysFalse(int flags, int extra) {
		return false;
	}
	
	static final boolean isPackageAccessible(int flags, int extra) {
		// The three masks OR to 55, so this is true when any of bits 0, 1, 2, 4 or 5 is set
		// together with bit 11. isPackageVisible, isPackageVisibleAlt and isPackageVisibleStrict
		// compute the same.
		return ((isPublicOrSync(flags,extra) | isPrivateOrSynchronized(flags,extra) | isProtectedFinal(flags,extra)) & hasStrictAbstract(flags,extra));
	}
	
	static final boolean isPublicLike(int flags, int extra) {
		// 55 is the union of masks 33, 34 and 52, that is bits 0, 1, 2, 4 and 5.
		return (flags & 55) != 0;
	}
	
	static final boolean isStaticOrDeclared(int flags, int extra) {
		// True for any of bits 7, 14 or 19, or when isAbstractLike holds; isStaticOrAbstract gives
		// the same result.
		return (isStaticBits(flags,extra) | isAbstractLike(flags,extra));
	}
	
	
	static final boolean isTransientOrVolatile(int flags, int extra) {
		// 384 covers bits 7 and 8.
		return (flags & 384) != 0;
	}
	
	static final boolean hasStrictAbstract(int flags, int extra) {
		return (flags & 2048) != 0;
	}
	
	static final boolean isStrictAndPublic(int flags, int extra) {
		// Mixes both words: flags must have bit 11 and extra must have a bit of 55. So flags 2048
		// with extra 0 gives false.
		return (((flags & 2048) != 0) & ((extra & 55) != 0));
		
	}
	
	static final boolean isStrictBit(int flags, int extra) {
		return (flags & 2048) != 0;
	}


	static final boolean isStrictFlag(int flags, int extra) {
		return (flags & 2048) != 0;
	}
	
	static final boolean isStrictMode(int flags, int extra) {
		return (flags & 2048) != 0;
	}
	
	static final boolean needsSpecialAccess(int flags, int extra) {
		// The second word chooses the test. With any bit of 55 in extra, isStrictPublicDeep needs
		// bit 13, bit 16 or the isSyntheticAccess pattern. Otherwise isAbstractLike also accepts
		// bits 7, 8, 12, 14, 15 and 19. So flags 2176 (bits 11 and 7) gives true with extra 0 and
		// false with extra 1.
		boolean check = (extra & 55) != 0 ? isStrictPublicDeep(flags,extra) : isAbstractLike(flags,extra);
		// Bit 16 or the isSyntheticAccess pattern makes the result true whatever the second word
		// holds.
		return (flags & 65536) != 0 | isSyntheticAccess(flags, extra) | check;
	}
	static final boolean isSpecialKind(int flags, int extra) {
		// 50560 covers bits 7, 8, 10, 14 and 15.
		return (flags & 50560) != 0;
	}
	
	/**
	 * Without bit 11 this returns false at once. With bit 11, any of bits 7, 14, 19
	 * (isStaticBits), 12, 15 (36864) or 8 gives true. Failing those, bit 13, bit 16 or the
	 * isSyntheticAccess pattern count only when extra has no bit of 55. Example: flags 10240 (bits
	 * 11 and 13) gives true with extra 0 and false with extra 1.
	 */
	static final boolean isAbstractLike(int flags, int extra) {
		if (!isStrictBit(flags, extra)) {
			return false;
		}
		if ((isStaticBits(flags, extra)) | ((flags & 36864) != 0) | ( hasNative(flags,extra) )){
			return true;
		}else if ((extra & 55) == 0 & ((flags & 8192) != 0 | isSyntheticAccess(flags, extra) | (hasBit16(flags,extra)))){
			return true;
		}  
		return false;
	}
	
	/**
	 * Same steps as isAbstractLike; isAbstractTest repeats them as well.
	 */
	static final boolean isAbstractCheck(int flags, int extra) {
		if (!isStrictBit(flags, extra)) {
			return false;
		}
		if ((isStaticBits(flags, extra)) | ((flags & 36864) != 0) | ( hasNative(flags,extra) )){
			return true;
		}else if ((extra & 55) == 0 & ((flags & 8192) != 0 | isSyntheticAccess(flags, extra) | (hasBit16(flags,extra)))){
			return true;
		}  
		return false;
	}
	
	
	static final boolean isProtectedStrict(int flags, int extra) {
		// isFinalFlag tests bit 4 and isStrictMode tests bit 11, so both bits must be set, as in
		// isFinalStrict.
		return (isFinalFlag(flags, extra) & isStrictMode(flags,extra));
	}
	
	
	static final boolean requiresRecheck(int flags, int extra) {
		// Gives the same result as needsUpdate and needsDeepRecheck.
		return (flags & 458752) != 0 || isPublicOrSync(flags, extra) || isPackageVisibleStrict(flags, extra);
	}
	
	static final boolean isProtectedFinal(int flags, int extra) {
		return (flags & 52) != 0;
	}
	
	static final boolean needsRecheckOther(int flags, int extra) {
		// Like requiresRecheck, but the middle test uses mask 52 instead of 33;
		// needsRecheckProtected is identical.
		return (flags & 458752) != 0 || isProtectedFinal(flags, extra) || isPackageVisibleStrict(flags, extra);
	}

	static final boolean isPrivateSync(int flags, int extra) {
		return (flags & 34) != 0;
	}
	
	static final boolean isStaticOrAbstract(int flags, int extra) {
		return (isStaticBits(flags,extra) | isAbstractLike(flags, extra));
	}
	
	
	static final boolean isInterfaceDefault(int flags, int extra) {
		// The | binds tighter than ||, so bits 18 and 8 are tested first, and isAbstractLike runs
		// only when both are clear.
		return((flags & 262144) != 0 | hasNative(flags,extra) || isAbstractLike(flags, extra));
	}

	static final boolean alwaysFalseOrK(int flags, int extra) {
		// Both operands are false for every input, since alwaysFalseStrictAlt ANDs with
		// alwaysFalse. The Beta and Alt variants match.
		return alwaysFalse(flags,extra) || alwaysFalseStrictAlt(flags, extra);
	}
	
	
	static final boolean isTransientAccess(int flags, int extra) {
		return (flags & 384) != 0;
	}
	
	
	static final boolean needsFieldAccess(int flags, int extra) {
		boolean check = (extra & 55) != 0 ? isStrictPublicDeep(flags,extra) : isAbstractLike(flags,extra);
		// Same computation as needsSpecialAccess and needsFieldRefresh.
		return (flags & 65536) != 0 | isSyntheticAccess(flags, extra) | check;
	}
	
	static final boolean isAbstractFlag(int flags, int extra) {
		// 1024 is bit 10, also tested by isAbstractCheckTwo.
		return (flags & 1024) != 0;
	}
	
	static final boolean isSynchronized(int flags, int extra) {
		return (flags & 32) != 0;
	}
	
	
	static final boolean isStrictOrSerial(int flags, int extra) {
		// Parsed as (bit 11 | bit 15) || isAbstractLike. Since isAbstractLike already needs bit
		// 11, the result is true exactly when bit 11 or bit 15 is set.
		return (flags & 2048) != 0 | isSerialBit(flags,extra) || isAbstractLike(flags, extra);
	}

	
	static final boolean isPublicSync(int flags, int extra) {
		// 33 covers bits 0 and 5; isPublicOrSync and the Check and Test variants match.
		return (flags & 33) != 0;
	}

	static final boolean isPublicSyncCheck(int flags, int extra) {
		return (flags & 33) != 0;
	}
	
	static final boolean isPublicSyncTest(int flags, int extra) {
		return (flags & 33) != 0;
	}

	static final boolean isPrivateSyncCheck(int flags, int extra) {
		return (flags & 34) != 0;
	}
	
	static final boolean isPrivateSyncTest(int flags, int extra) {
		return (flags & 34) != 0;
	}
	
	
	
	static final boolean isStrictBitTest(int flags, int extra) {
		return (flags & 2048) != 0;
	}
	
	
	static final boolean isProtectedFinalCheck(int flags, int extra) {
		return (flags & 52) != 0;
	}
	
	static final boolean hasBit16(int flags, int extra) {
		return (flags & 65536) != 0;
	}
	
	static final boolean isTransientCheck(int flags, int extra) {
		return (flags & 384) != 0;
	}

	static final boolean isPublicLikeCheck(int flags, int extra) {
		return (flags & 55) != 0;
	}
	static final boolean isPublicLikeTest(int flags, int extra) {
		return (flags & 55) != 0;
	}
	
	static final boolean isSpecialVisibilityTest(int flags, int extra) {
		return (((flags & 544) == 544) | (flags & 24) != 0);
	}
	
	static final boolean isStaticLike(int flags, int extra) {
		// 540800 covers bits 7, 14 and 19, the same mask that isStaticBits uses.
		return (flags & 540800) != 0;
	}
	
	static final boolean needsFieldRefresh(int flags, int extra) {
		boolean check = (extra & 55) != 0 ? isStrictPublicDeep(flags,extra) : isAbstractLike(flags,extra);
		return (flags & 65536) != 0 | isSyntheticAccess(flags, extra) | check;
	}
	
	static final boolean isNativeCheck(int flags, int extra) {
		return (flags & 256) != 0;
	}
	
	static final boolean neverTrueA(int flags, int extra) {
		// Returns false for any input, like alwaysFalse and the other neverTrue methods.
		return false;
	}
	static final boolean neverTrueB(int flags, int extra) {
		return false;
	}
	static final boolean neverTrueC(int flags, int extra) {
		return false;
	}
	
	static final boolean neverTrueD(int flags, int extra) {
		return false;
	}
	static final boolean neverTrueE(int flags, int extra) {
		return false;
	}
	
	static final boolean isFinal(int flags, int extra) {
		// 16 is bit 4; isFinalCheck, isFinalTest, isFinalMember and isFinalFlag test the same bit.
		return (flags & 16) != 0;
	}
	
	static final boolean isFinalCheck(int flags, int extra) {
		return (flags & 16) != 0;
	}
	
	static final boolean isStaticBits(int flags, int extra) {
		return (flags & 540800) != 0;
	}
	
	static final boolean isFinalTest(int flags, int extra) {
		return (flags & 16) != 0;
	}
	
	static final boolean isAnnotationBit(int flags, int extra) {
		return (flags & 32768) != 0;
	}
	
	static final boolean isSpecialKindCheck(int flags, int extra) {
		return (flags & 50560) != 0;
	}
	
	static final boolean isSpecialKindTest(int flags, int extra) {
		return (flags & 50560) != 0;
	}
	
	static final boolean isSpecialKindFlag(int flags, int extra) {
		return (flags & 50560) != 0;
	}
	
	static final boolean needsDeepCheck(int flags, int extra) {
		// 262144 | 131072 selects bits 17 and 18.
		int check = (flags & (262144 | 131072));
		boolean finalCond = isFinalFlag(flags,extra); 
		boolean protectStrict = isProtectedStrict(flags,extra);
		// protectStrict also needs bit 4, as finalCond does, so it never changes the result. The
		// method is true when bit 4, 17 or 18 is set.
		return (check != 0 | finalCond || protectStrict);
	}
	
	static final boolean needsDeepRecheck(int flags, int extra) {
		// 458752 keeps bits 16 to 18; the result matches needsUpdate, written here with named
		// locals.
		int flags0 = (flags & (458752));
		boolean protbit = isPublicOrSync(flags,extra);
		boolean packVis = isPackageVisibleStrict(flags,extra);
		return (flags0 != 0 || protbit || packVis);
	}
	
	static final boolean isStrictSpecial(int flags, int extra) {
		return (flags & 2048) != 0;
	}
	
	static final boolean alwaysFalseStrictDelta(int flags, int extra) {
		// alwaysFalse is false, so the AND is false for every input.
		return alwaysFalse(flags,extra) & isStrictFlag(flags,extra);
	}
	
	static final boolean isStrictLocal(int flags, int extra) {
		return (flags & 2048) != 0;
	}
	
	static final boolean isStrictMember(int flags, int extra) {
		return (flags & 2048) != 0;
	}

	
	static final boolean isFinalMember(int flags, int extra) {
		return (flags & 16) != 0;
	}
	
	static final boolean isStrictParam(int flags, int extra) {
		return (flags & 2048) != 0;
	}
	
	static final boolean isStrictReturn(int flags, int extra) {
		return (flags & 2048) != 0;
	}
	
	static final boolean isStrictField(int flags, int extra) {
		return (flags & 2048) != 0;
	}
	
	static final boolean isPackageVisible(int flags, int extra) {
		return ((isPublicOrSync(flags,extra) | isPrivateOrSynchronized(flags,extra) | isProtectedFinal(flags,extra)) & hasStrictAbstract(flags,extra));
	}
	
	static final boolean isPackageVisibleAlt(int flags, int extra) {
		return ((isPublicOrSync(flags,extra) | isPrivateOrSynchronized(flags,extra) | isProtectedFinal(flags,extra)) & hasStrictAbstract(flags,extra));
	}
	
	static final boolean needsSerialCheck(int flags, int extra) {
		return (flags & 2048) != 0 | isSerialBit(flags,extra) || isAbstractLike(flags, extra);
	}
	
	static final boolean isAbstractTest(int flags, int extra) {
		if (!isStrictBit(flags, extra)) {
			return false;
		}
		if ((isStaticBits(flags, extra)) | ((flags & 36864) != 0) | ( hasNative(flags,extra) )){
			return true;
		}else if ((extra & 55) == 0 & ((flags & 8192) != 0 | isSyntheticAccess(flags, extra) | (hasBit16(flags,extra)))){
			return true;
		}  
		return false;
	
	}
	
	static final boolean isPublicOrSync(int flags, int extra) {
		return (flags & 33) != 0;
	}
	
	static final boolean isFinalFlag(int flags, int extra) {
		return (flags & 16) != 0;
	}
	
	static final boolean alwaysFalseStrict(int flags, int extra) {
		return alwaysFalse(flags,extra) & isStrictFlag(flags,extra);
	}
	
	/**
	 * The constructor always throws Error, so no instance can be made through it, and the methods
	 * are reached statically.
	 */
	AccessFlags() throws Throwable{
		throw new Error();
	}
	
	static final boolean isStrictOrSerialTest(int flags, int extra) {
		return (flags & 2048) != 0 | isSerialBit(flags,extra) || isAbstractLike(flags, extra);
	}

	static final boolean isFinalStrict(int flags, int extra) {
		return (isFinalFlag(flags,extra) & isStrictMode(flags,extra));
	}
	
	
	static final boolean isStrictPublicDeep(int flags, int extra) {
		// Requires bit 11 in flags and a bit of 55 in extra, and then bit 13, bit 16 or the
		// isSyntheticAccess pattern.
		return (isStrictAndPublic(flags,extra) & ((flags & 8192) != 0 | isSyntheticAccess(flags,extra) | hasBit16(flags, extra)));
	}
	
		static final boolean needsRecheckPrivate(int flags, int extra) {
			// Differs from needsUpdate only in the middle test, which uses mask 34.
			return (flags & 458752) != 0 || isPrivateOrSynchronized(flags, extra) || isPackageVisibleStrict(flags, extra);
	}
		
		static final boolean needsRecheckProtected(int flags, int extra) {
			return (flags & 458752) != 0 || isProtectedFinal(flags, extra) || isPackageVisibleStrict(flags, extra);
	}
	
	static final boolean alwaysFalseStrictAlt(int flags, int extra) {
		return alwaysFalse(flags,extra) & isStrictFlag(flags,extra);
	}
	
	static final boolean isPackageVisibleStrict(int flags, int extra) {
		// This is the shared visibility test inside needsUpdate and the recheck methods.
		return ((isPublicOrSync(flags,extra) | isPrivateOrSynchronized(flags,extra) | isProtectedFinal(flags,extra)) & hasStrictAbstract(flags,extra));
	}
	
	static final boolean alwaysFalseStrictBeta(int flags, int extra) {
		return alwaysFalse(flags,extra) & isStrictFlag(flags,extra);
	}
	
	static final boolean isSerialBit(int flags, int extra) {
		// Same mask as isAnnotationBit: bit 15.
		return (flags & 32768) != 0;
	}
	
	static final boolean isInterfaceDefaultTest(int flags, int extra) {
		// Same as isInterfaceDefault.
		return ((flags & 262144) != 0 | hasNative(flags,extra) || isAbstractLike(flags, extra));
	}
	
	static final boolean alwaysFalseOrKBeta(int flags, int extra) {
		return alwaysFalse(flags,extra) || alwaysFalseStrictAlt(flags, extra);
	}
	
	
	static final boolean alwaysFalseOrKAlt(int flags, int extra) {
		return alwaysFalse(flags,extra) || alwaysFalseStrictAlt(flags, extra);
	}
	
	static final boolean isStrictAlt(int flags, int extra) {
		return (flags & 2048) != 0;
	}
	
	static final boolean isSynchronizedCheck(int flags, int extra) {
	return (flags & 32) != 0;
	}
	
	static final boolean alwaysFalseStrictGamma(int flags, int extra) {
		return alwaysFalse(flags,extra) & isStrictFlag(flags,extra);
	}
	
	static final boolean isSynchronizedTest(int flags, int extra) {
	return (flags & 32) != 0;
	}
	
	
	static final boolean needsRecheckPrivateAlt(int flags, int extra) {
	return (flags & 458752) != 0 || isPrivateOrSynchronized(flags, extra) || isPackageVisibleStrict(flags, extra);
	}

	
	static final boolean isAbstractCheckTwo(int flags, int extra) {
		return (flags & 1024) != 0;
	}
	
	
	static final boolean isPublicLikeAlt(int flags, int extra) {
	return (flags & 55) != 0;
	}
	
	static final boolean isSynchronizedFlag(int flags, int extra) {
		return (flags & 32) != 0;
	}
	
	
	static final boolean isStrictOrSerialAlt(int flags, int extra) {
	return (flags & 2048) != 0 | isSerialBit(flags,extra) || isAbstractLike(flags, extra);
	}
	
	
	
}
