/*
 * Java-side wrapper for a RenderScript script loaded from a raw resource. Each setter writes a
 * value into a script global, addressed by a fixed slot index, and keeps a Java copy that the
 * matching getter returns. The getters only read that copy and never query the script.
 * forEach_root checks its two allocations against each other and then launches kernel 0 over them.
 * invoke_filter calls script function 0.
 */
package com.eldevex.pixelme;

import android.content.res.Resources;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.Float4;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;
import android.renderscript.Type;

@SuppressWarnings({"unchecked", "deprecation"})
public class ScriptC_mono extends ScriptC {
    // Seeds the Java copies: opaque black (0,0,0,1) and a radius and smallerRadius of 6. No setVar
    // is issued here, so these copies are only what the getters report until a setter runs.
    public ScriptC_mono(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        __ALLOCATION = Element.ALLOCATION(rs);
        __SCRIPT = Element.SCRIPT(rs);
        mExportVar_kBlack = new Float4();
        mExportVar_kBlack.x = 0.0f;
        mExportVar_kBlack.y = 0.0f;
        mExportVar_kBlack.z = 0.0f;
        mExportVar_kBlack.w = 1.0f;
        __F32_4 = Element.F32_4(rs);
        mExportVar_radius = 6;
        __U32 = Element.U32(rs);
        mExportVar_smallerRadius = 6;
        __U8_4 = Element.U8_4(rs);
    }

    // Looks up the raw resource named "mono" in the application's own package; getIdentifier
    // returns 0 when no such resource exists.
    public ScriptC_mono(RenderScript rs) {
        this(rs, rs.getApplicationContext().getResources(), rs.getApplicationContext().getResources().getIdentifier(
                "mono", "raw", rs.getApplicationContext().getPackageName()));
    }

    // Slot numbers address the script's globals by position, so a wrong index writes a different
    // global.
    private final static int mExportVarIdx_gIn = 0;
    private Allocation mExportVar_gIn;
    // Synchronized so the setVar call and the cached field update stay paired across threads; the
    // getter reads the field without locking.
    public synchronized void set_gIn(Allocation v) {
        setVar(mExportVarIdx_gIn, v);
        mExportVar_gIn = v;
    }

    public Allocation get_gIn() {
        return mExportVar_gIn;
    }

    private final static int mExportVarIdx_gOut = 1;
    private Allocation mExportVar_gOut;
    public synchronized void set_gOut(Allocation v) {
        setVar(mExportVarIdx_gOut, v);
        mExportVar_gOut = v;
    }

    public Allocation get_gOut() {
        return mExportVar_gOut;
    }

    private final static int mExportVarIdx_gScript = 2;
    private Script mExportVar_gScript;
    public synchronized void set_gScript(Script v) {
        setVar(mExportVarIdx_gScript, v);
        mExportVar_gScript = v;
    }

    public Script get_gScript() {
        return mExportVar_gScript;
    }

    private final static int mExportVarIdx_gPixels = 3;
    private Allocation mExportVar_gPixels;
    // Binds through bindAllocation instead of setVar; a null argument is passed on as null.
    public void bind_gPixels(Allocation v) {
        mExportVar_gPixels = v;
        if (v == null) bindAllocation(null, mExportVarIdx_gPixels);
        else bindAllocation(v, mExportVarIdx_gPixels);
    }

    public Allocation get_gPixels() {
        return mExportVar_gPixels;
    }

    private final static int mExportVarIdx_kBlack = 4;
    private Float4 mExportVar_kBlack;
    // kBlack has no setter, and this returns the cached mutable Float4 itself, so changing it does
    // not reach the script.
    public Float4 get_kBlack() {
        return mExportVar_kBlack;
    }

    private final static int mExportVarIdx_radius = 5;
    private long mExportVar_radius;
    // The long is packed as a 4-byte unsigned 32-bit value in a FieldPacker that is reused and
    // reset on each call.
    public synchronized void set_radius(long v) {
        if (fpU32 != null) {
            fpU32.reset();
        } else {
            fpU32 = new FieldPacker(4);
        }
        fpU32.addU32(v);
        setVar(mExportVarIdx_radius, fpU32);
        mExportVar_radius = v;
    }

    public long get_radius() {
        return mExportVar_radius;
    }

    private final static int mExportVarIdx_smallerRadius = 6;
    private long mExportVar_smallerRadius;
    // Shares fpU32 with set_radius; both methods lock this instance, so they never interleave on
    // the buffer.
    public synchronized void set_smallerRadius(long v) {
        if (fpU32 != null) {
            fpU32.reset();
        } else {
            fpU32 = new FieldPacker(4);
        }
        fpU32.addU32(v);
        setVar(mExportVarIdx_smallerRadius, fpU32);
        mExportVar_smallerRadius = v;
    }

    public long get_smallerRadius() {
        return mExportVar_smallerRadius;
    }

    private final static int mExportForEachIdx_root = 0;
    // Both elements must be compatible with U8_4 (four unsigned bytes per cell). Both types must
    // also match in count, X, Y and Z, faces and mipmaps, so a 640x480 input with a 480x640 output
    // throws.
    public void forEach_root(Allocation ain, Allocation aout) {
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        Type tIn = ain.getType();
        Type tOut = aout.getType();
        if ((tIn.getCount() != tOut.getCount()) ||
            (tIn.getX() != tOut.getX()) ||
            (tIn.getY() != tOut.getY()) ||
            (tIn.getZ() != tOut.getZ()) ||
            (tIn.hasFaces() != tOut.hasFaces()) ||
            (tIn.hasMipmaps() != tOut.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between input and output parameters!");
        }
        // Null launch options run the kernel over the whole allocation.
        forEach(mExportForEachIdx_root, ain, aout, null);
    }

    private final static int mExportFuncIdx_filter = 0;
    // Calls script function 0 with no arguments.
    public void invoke_filter() {
        invoke(mExportFuncIdx_filter);
    }

    // Created once in the constructor; __U8_4 is the element that forEach_root checks against.
    private Element __ALLOCATION;
    private Element __SCRIPT;
    private Element __F32_4;
    private Element __U32;
    private Element __U8_4;
    private FieldPacker fpScript;
    private FieldPacker fpAllocation;
    private FieldPacker fpF32_4;
    private FieldPacker fpU32;
}
