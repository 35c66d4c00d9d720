// The RenderScript source of ScriptC_mono, packed uncompiled: no RenderScript compiler is at hand.
#pragma version(1)
#pragma rs java_package_name(com.eldevex.pixelme)

rs_allocation gIn;
rs_allocation gOut;
rs_script gScript;
uchar4 *gPixels;
const float4 kBlack = {0, 0, 0, 1};
uint32_t radius = 6;
uint32_t smallerRadius = 6;

void root(const uchar4 *v_in, uchar4 *v_out, const void *usrData, uint32_t x, uint32_t y) {
    uint32_t side = 2 * max(radius, 1u);
    uint32_t width = rsAllocationGetDimX(gIn);
    uint32_t centreX = min(x / side * side + side / 2, width - 1);
    uint32_t centreY = min(y / side * side + side / 2, rsAllocationGetDimY(gIn) - 1);
    int dx = (int) x - (int) centreX;
    int dy = (int) y - (int) centreY;
    if ((uint32_t) (dx * dx + dy * dy) <= smallerRadius * smallerRadius) {
        *v_out = gPixels[centreY * width + centreX];
    } else {
        *v_out = rsPackColorTo8888(kBlack);
    }
}

void filter() {
    rsForEach(gScript, gIn, gOut);
}
