#!/usr/bin/env python3
"""Writes the placeholder icons of src/main/res/drawable/: one 48x48 PNG per name, a single
solid shape (filled circle or rounded square) in its own colour on a transparent background.
Pure python3 (zlib + struct). Run once from the project root: python3 scripts/placeholders.py"""
import os
import struct
import zlib

SIZE = 48
SUB = 4  # samples per pixel side, for smooth edges

# name: (shape, RGB). Tab icons: c (selected) and mehover (unselected) of the tab bars,
# xiaobiao (selected) and unselect (unselected) of the home tabs.
ICONS = {
    "c": ("circle", (0x54, 0x27, 0xBD)),
    "mehover": ("circle", (0xBD, 0xBD, 0xBD)),
    "mehover1": ("circle", (0xFF, 0x8A, 0x00)),
    "d": ("square", (0x00, 0x96, 0x88)),
    "e": ("square", (0xE5, 0x39, 0x35)),
    "f": ("square", (0x1E, 0x88, 0xE5)),
    "g": ("square", (0x43, 0xA0, 0x47)),
    "h": ("square", (0x6D, 0x4C, 0x41)),
    "wallet": ("square", (0xF9, 0xA8, 0x25)),
    "kefuicon": ("circle", (0x00, 0xAC, 0xC1)),
    "xiaobiao": ("square", (0x54, 0x27, 0xBD)),
    "unselect": ("square", (0xCF, 0xCF, 0xCF)),
    "kefuboda": ("circle", (0x39, 0x49, 0xAB)),
    "weixin": ("circle", (0x07, 0xC1, 0x60)),
    "timg": ("circle", (0x90, 0xA4, 0xAE)),
}


def inside(shape, x, y):
    """x, y in pixel units, measured from the top-left corner."""
    c = SIZE / 2.0
    if shape == "circle":
        r = SIZE / 2.0 - 2
        return (x - c) ** 2 + (y - c) ** 2 <= r * r
    lo, hi, rad = 3.0, SIZE - 3.0, 9.0
    if not (lo <= x <= hi and lo <= y <= hi):
        return False
    cx = min(max(x, lo + rad), hi - rad)
    cy = min(max(y, lo + rad), hi - rad)
    return (x - cx) ** 2 + (y - cy) ** 2 <= rad * rad


def pixels(shape, rgb):
    rows = []
    for py in range(SIZE):
        row = bytearray([0])  # filter type: none
        for px in range(SIZE):
            hits = 0
            for sy in range(SUB):
                for sx in range(SUB):
                    if inside(shape, px + (sx + 0.5) / SUB, py + (sy + 0.5) / SUB):
                        hits += 1
            alpha = round(255 * hits / (SUB * SUB))
            row += bytes(rgb) + bytes([alpha])
        rows.append(bytes(row))
    return b"".join(rows)


def chunk(kind, data):
    body = kind + data
    return struct.pack(">I", len(data)) + body + struct.pack(">I", zlib.crc32(body) & 0xFFFFFFFF)


def png(shape, rgb):
    header = struct.pack(">IIBBBBB", SIZE, SIZE, 8, 6, 0, 0, 0)  # 8-bit RGBA
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header)
            + chunk(b"IDAT", zlib.compress(pixels(shape, rgb), 9)) + chunk(b"IEND", b""))


def main():
    out = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "res", "drawable")
    os.makedirs(out, exist_ok=True)
    for name, (shape, rgb) in sorted(ICONS.items()):
        with open(os.path.join(out, name + ".png"), "wb") as f:
            f.write(png(shape, rgb))
        print("wrote drawable/%s.png" % name)


if __name__ == "__main__":
    main()
