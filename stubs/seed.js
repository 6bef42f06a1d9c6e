// Loads the stand-in data into a fresh Parse Server through its REST API with the master key:
// gyms, the gym article, courses, promotions, recipes, the config, and one member whose
// membership has expired. Images are solid-colour PNGs and the member's files minimal PDFs, both
// made here.
const config = require('./config.json');
const solidPng = require('./png');

async function call(method, path, body, contentType = 'application/json') {
  const response = await fetch(config.serverURL + path, {
    method,
    headers: {
      'X-Parse-Application-Id': config.appId,
      'X-Parse-Master-Key': config.masterKey,
      'Content-Type': contentType,
    },
    body: contentType === 'application/json' ? JSON.stringify(body) : body,
  });
  const result = await response.json();
  if (!response.ok) throw new Error(`${method} ${path}: ${JSON.stringify(result)}`);
  return result;
}

async function upload(name, content, contentType) {
  const file = await call('POST', `/files/${name}`, content, contentType);
  return { __type: 'File', name: file.name };
}

const create = (className, fields) => call('POST', `/classes/${className}`, fields);
const date = (iso) => ({ __type: 'Date', iso });

// A one-page PDF that shows the text.
function pdf(text) {
  const stream = `BT /F1 18 Tf 30 60 Td (${text}) Tj ET`;
  const objects = [
    '<< /Type /Catalog /Pages 2 0 R >>',
    '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
    '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 120] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>',
    `<< /Length ${stream.length} >>\nstream\n${stream}\nendstream`,
    '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>',
  ];
  let out = '%PDF-1.4\n';
  const offsets = objects.map((object, i) => {
    const offset = out.length;
    out += `${i + 1} 0 obj\n${object}\nendobj\n`;
    return offset;
  });
  const xref = out.length;
  out += `xref\n0 ${objects.length + 1}\n0000000000 65535 f \n`;
  out += offsets.map((offset) => `${String(offset).padStart(10, '0')} 00000 n \n`).join('');
  out += `trailer\n<< /Size ${objects.length + 1} /Root 1 0 R >>\nstartxref\n${xref}\n%%EOF\n`;
  return Buffer.from(out, 'latin1');
}

async function images(name, rgb) {
  return {
    image: await upload(`${name}.png`, solidPng(rgb, 320, 240), 'image/png'),
    thumbnail: await upload(`${name}-thumbnail.png`, solidPng(rgb), 'image/png'),
  };
}

async function main() {
  const gymImages = await images('gym', [55, 71, 79]);
  const courseImages = await images('course', [106, 27, 154]);
  const promotionImages = await images('promotion', [0, 105, 92]);
  const recipeImages = await images('recipe', [230, 81, 0]);

  await create('Palestra', {
    title: 'Invictus SSD',
    description: 'A gym for everybody, with courses every day of the week.',
    timetables: 'Monday to Friday 7:00 - 22:00, Saturday 9:00 - 18:00',
    image: gymImages.image,
  });

  // Centro has more than ten active high intensity courses, so that row has a second page; Sud has
  // no course at all. Inactive courses come first by order, so a query that lets them through
  // shows them.
  const courses = {
    Centro: { alta: 12, media: 3, bassa: 2 },
    Nord: { alta: 2, media: 1, bassa: 1 },
    Sud: {},
  };
  for (const [gymName, counts] of Object.entries(courses)) {
    const gym = await create('CorsiPalestre', { title: `Invictus ${gymName}`, ...gymImages });
    for (const [intensity, count] of Object.entries(counts)) {
      for (let order = 0; order <= count; order++) {
        const active = order > 0;
        await create('Corsi', {
          title: active ? `${gymName} ${intensity} ${order}` : `${gymName} ${intensity} inactive`,
          description: {
            how_it_works: `How ${gymName} ${intensity} ${order} works`,
            perfect_for: 'Everybody who wants to train',
            // The second course of each row has no benefits, so its section is hidden.
            ...(order === 2 ? {} : { benefits: 'Strength and endurance' }),
            timetables: 'Tuesday and Thursday 18:00',
          },
          ...courseImages,
          isActive: active,
          order,
          time: `${30 + order} min`,
          intensity,
          gym: { __type: 'Pointer', className: 'CorsiPalestre', objectId: gym.objectId },
        });
      }
    }
  }

  for (let order = 0; order <= 23; order++) {
    for (const active of order === 0 ? [false, false, false] : [true]) {
      await create('Promozioni', {
        title: active ? `Promotion ${order}` : 'Inactive promotion',
        description: `Details of promotion ${order}`,
        ...promotionImages,
        isActive: active,
        order,
        date: date(new Date(Date.UTC(2018, 2, order + 1)).toISOString()),
      });
    }
  }

  const recipes = { primi: 12, secondi: 3, snack: 2 };
  for (const [category, count] of Object.entries(recipes)) {
    for (let order = 0; order <= count; order++) {
      const active = order > 0;
      await create('Ricette', {
        title: active ? `${category} ${order}` : `${category} inactive`,
        description: { preparation: `Cook ${category} ${order} for ten minutes.`, ingredients: 'Rice, olive oil, salt' },
        ...recipeImages,
        isActive: active,
        order,
        info: { calories: `${300 + order} kcal`, fat: `${10 + order} g`, time: `${15 + order} min` },
        category,
      });
    }
  }

  await call('PUT', '/config', {
    params: {
      youtubeChannelId: 'UCinvictusGym',
      webSite: 'https://www.example.com/invictus',
      latitude: 45.4642,
      longitude: 9.19,
    },
  });

  // The only seeded member's membership has expired, so the app refuses their login.
  const member = await call('POST', '/users', {
    username: 'member',
    password: 'member-password',
    firstName: 'Mario',
    lastName: 'Rossi',
    email: 'member@example.com',
  });
  await create('UserProfile', {
    user: { __type: 'Pointer', className: '_User', objectId: member.objectId },
    email: 'member@example.com',
    fileResults: await upload('results.pdf', pdf('My Check: results'), 'application/pdf'),
    fileExercises: await upload('exercises.pdf', pdf('My Invictus: exercises'), 'application/pdf'),
    expire: date('2020-01-31T00:00:00.000Z'),
  });
  console.log('seeded');
}

main().catch((error) => {
  console.error(error);
  process.exit(1);
});
